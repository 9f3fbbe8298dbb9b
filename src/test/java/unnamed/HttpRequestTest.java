/*
 * Tests HttpRequest against a local HTTP server on a free port. The server records each request in
 * seen as its method, URI, body and X-Test header, then answers "ok"; it sends status 404 for
 * /missing and declares a length of 10 for /short. send queues each listener callback in answers
 * and waits up to 10 s for it. The cases cover where the query and body go, whether the request is
 * a GET or a POST, and result codes 1, 2 and 3.
 */
package unnamed;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpRequestTest {
	private HttpServer server;
	private final BlockingQueue<String> seen = new LinkedBlockingQueue<String>();
	private final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<Object[]>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which url reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			InputStream in = ex.getRequestBody();
			StringBuilder body = new StringBuilder();
			for (int b; (b = in.read()) != -1;) body.append((char) b);
			seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body + " " + ex.getRequestHeaders().getFirst("X-Test"));
			byte[] out = "ok".getBytes();
			String path = ex.getRequestURI().getPath();
			// /short declares 10 bytes but writes only 2, so the client sees a cut-off body; the
			// test expects that to be reported as code 2.
			ex.sendResponseHeaders(path.equals("/missing") ? 404 : 200, path.equals("/short") ? 10 : out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Object[] send(String url, int method, Hashtable<String, String> query, Hashtable<String, String> body) throws Exception {
		HttpRequest request = new HttpRequest(url, method);
		// The listener may be called on another thread, so the answers go into a blocking queue.
		request.setListener((code, data) -> answers.add(new Object[] { code, data }));
		request.addHeader("X-Test", "h");
		request.send(query, body);
		// If no callback arrives within 10 s, poll returns null and the calling test then fails on
		// its assertion.
		return answers.poll(10, TimeUnit.SECONDS);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private static Hashtable<String, String> table(String key, String value) {
		Hashtable<String, String> t = new Hashtable<String, String>();
		t.put(key, value);
		return t;
	}

	@Test
	public void sendsQueryBodyAndHeaderAndReportsTheBody() throws Exception {
		Object[] answer = send(url("/x"), 1, table("a", "1"), table("b", "2"));
		// The query goes into the URI, the body b=2 goes into the request body, and the header
		// arrives as h; method 1 with a body is sent as POST.
		assertEquals("POST /x?a=1 b=2 h", seen.poll(10, TimeUnit.SECONDS));
		assertEquals(1, answer[0]);
		assertArrayEquals("ok".getBytes(), (byte[]) answer[1]);
	}

	@Test
	public void postWithoutBodySendsTheQueryAsBody() throws Exception {
		assertEquals(1, send(url("/x"), 2, table("a", "1"), null)[0]);
		// With method 2 and no body, the query becomes the body and the URI carries no query.
		assertEquals("POST /x a=1 h", seen.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void getWithoutParametersGoesAsGet() throws Exception {
		assertEquals(1, send(url("/x"), 1, null, null)[0]);
		// Both the query and the body are empty here, so the empty body leaves two spaces between
		// the URI and the header.
		assertEquals("GET /x  h", seen.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void bodyShorterThanItsLengthReportsCode2() throws Exception {
		assertArrayEquals(new Object[] { 2, null }, send(url("/short"), 1, table("a", "1"), null));
	}

	@Test
	public void otherStatusReportsCode3() throws Exception {
		assertArrayEquals(new Object[] { 3, "" }, send(url("/missing"), 1, table("a", "1"), null));
	}

	@Test
	public void failureReportsCode2() throws Exception {
		// An unknown scheme fails before any connection is made, and is reported as code 2 with
		// null.
		assertArrayEquals(new Object[] { 2, null }, send("nosuchscheme://x", 1, null, null));
	}
}
