/*
 * Checks that ResourceManager.split keeps the empty pieces between adjacent separators and gives
 * one empty piece for empty input. Also checks that requestUsingGET reports a local server's 200
 * as "connected" and its 503 as "failed", and returns an empty string when no request can be made.
 */
package unnamed;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;

public class ResourceManagerTest {

	@Test
	public void splitKeepsEmptyPieces() {
		assertArrayEquals(new String[] { "a", "", "b" }, ResourceManager.split("a##b", "#"));
		assertArrayEquals(new String[] { "" }, ResourceManager.split("", "#"));
	}

	@Test
	public void requestUsingGetTellsConnectedFromFailed() throws Exception {
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/up") ? 200 : 503, -1);
			ex.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals("connected", ResourceManager.requestUsingGET(url + "/up"));
			assertEquals("failed", ResourceManager.requestUsingGET(url + "/down"));
			assertEquals("", ResourceManager.requestUsingGET("nosuchscheme://x"));
		} finally {
			server.stop(0);
		}
	}
}
