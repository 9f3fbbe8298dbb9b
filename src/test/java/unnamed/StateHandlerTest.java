/*
 * Checks that GameEngine.setState maps states to the View's status and that a launch registered
 * with requestLaunch takes the place of the next status change. The launch sends a GET to the
 * target carrying the profile name and options in its query, and a local HttpServer queues each
 * query it receives.
 */
package unnamed;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class StateHandlerTest {

	@Test
	public void stateSetsScreenStatus() {
		GameEngine.View view = new GameEngine.View();
		GameEngine engine = new GameEngine(view);
		engine.setState(1);
		assertEquals(1, view.status);
		// State 9 gives status 2, while state 1 above gave status 1.
		engine.setState(9);
		assertEquals(2, view.status);
	}

	@Test
	public void pendingLaunchRunsOnceInsteadOfStatus() throws Exception {
		BlockingQueue<String> seen = new LinkedBlockingQueue<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			seen.add(ex.getRequestURI().getQuery());
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
		try {
			GameEngine.View view = new GameEngine.View();
			GameEngine engine = new GameEngine(view);
			Hashtable<String, String> options = new Hashtable<String, String>();
			options.put("lang", "en");
			engine.requestLaunch(new GameEngine.Target("http://127.0.0.1:" + server.getAddress().getPort() + "/go"),
					new GameEngine.Profile("ace"), options, 0);
			engine.setState(1);
			// The status stays 0 because the pending launch ran instead. poll waits up to ten
			// seconds, so the check does not depend on when the request arrives.
			assertEquals(0, view.status);
			String query = seen.poll(10, TimeUnit.SECONDS);
			assertTrue(query, query.contains("name=ace") && query.contains("lang=en"));
			// The launch is used up, so the same setState now sets status 1.
			engine.setState(1);
			assertEquals(1, view.status);
		} finally {
			server.stop(0);
		}
	}
}
