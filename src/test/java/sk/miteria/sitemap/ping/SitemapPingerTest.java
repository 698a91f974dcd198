/*
 * Tests the search-engine pingers against a local HTTP server that records each request's Host,
 * path with query, and User-Agent. The server answers the configurable status only for one host.
 * The tests cover a successful ping, failure on a non-200 status or when nothing listens, the
 * generator going on past a failing engine, and a connect timeout forced by filling a socket's
 * accept queue.
 */
package sk.miteria.sitemap.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import sk.miteria.sitemap.SitemapGeneratorImpl;

/**
 * The engines' hosts resolve to 127.0.0.1 (see the pom's jdk.net.hosts.file), where a local
 * server on port 80 plays the engines.
 */
public class SitemapPingerTest {

	private static final String SITEMAP = "http://example.com/sitemapIndex.xml";

	private static final String ENCODED = "http%3A%2F%2Fexample.com%2FsitemapIndex.xml";

	private HttpServer server;

	/**
	 * Filled by the server's handler and read by the tests; each entry is host plus URI, a space,
	 * then the user agent.
	 */
	private final List<String> requests = new ArrayList<String>();

	private int status = 200;

	@Before
	public void startEngines() throws IOException {
		// A backlog of 0 lets the system choose its default queue length.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String host = exchange.getRequestHeaders().getFirst("Host");
				requests.add(host + exchange.getRequestURI() + " "
						+ exchange.getRequestHeaders().getFirst("User-Agent"));
				// A length of -1 sends the status with no response body.
				exchange.sendResponseHeaders(host.startsWith("www.google.com") ? status : 200, -1);
				exchange.close();
			}
		});
		server.start();
	}

	@After
	public void stopEngines() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void pingSendsSitemapUrlWithUserAgentAndIsTrueOn200() throws Exception {
		SitemapPinger pinger = new GoogleSitemapPinger();
		pinger.setUserAgent("TestAgent");

		assertTrue(pinger.ping(new URL(SITEMAP)));
		// The sitemap URL is percent-encoded into the sitemap query parameter, and the configured
		// user agent is sent.
		assertEquals(Arrays.asList("www.google.com/webmasters/sitemaps/ping?sitemap=" + ENCODED + " TestAgent"),
				requests);
	}

	@Test
	public void pingThrowsOnOtherStatusOrNoServer() throws Exception {
		// A 404 must raise PingException rather than return false.
		status = 404;
		try {
			new GoogleSitemapPinger().ping(new URL(SITEMAP));
			fail("404 accepted");
		} catch (PingException expected) {
		}
		// With the server stopped nothing listens, so the failed connection must also surface as
		// PingException.
		server.stop(0);
		server = null;
		try {
			new BingSitemapPinger().ping(new URL(SITEMAP));
			fail("no server accepted");
		} catch (PingException expected) {
		}
	}

	@Test
	public void generatorPingsEveryEnginePastAFailedOne() throws Exception {
		status = 500;
		SitemapGeneratorImpl generator = new SitemapGeneratorImpl();
		generator.setSitemapPingers(Arrays.<SitemapPinger>asList(new GoogleSitemapPinger(),
				new BingSitemapPinger(), new YahooSitemapPinger()));

		// Google answers 500, yet the generator still pings Bing and then Yahoo in list order and
		// returns true. No user agent is set, so each request carries RIFAS.
		assertTrue(generator.pingSearchEngines(new URL(SITEMAP)));
		assertEquals(Arrays.asList(
				"www.google.com/webmasters/sitemaps/ping?sitemap=" + ENCODED + " RIFAS",
				"www.bing.com/webmaster/ping.aspx?siteMap=" + ENCODED + " RIFAS",
				"search.yahooapis.com/SiteExplorerService/V1/updateNotification?appid=YahooDemo&url="
						+ ENCODED + " RIFAS"), requests);
	}

	@Test(timeout = 10000)
	public void pingGivesUpAfterConnectionTimeout() throws Exception {
		server.stop(0);
		server = null;
		List<Socket> queued = new ArrayList<Socket>();
		// A backlog of 1 keeps the accept queue small. The loop connects with a 300 ms timeout
		// until one attempt times out, which shows the queue is full.
		ServerSocket engine = new ServerSocket(80, 1, InetAddress.getByName("127.0.0.1"));
		try {
			while (true) {
				Socket socket = new Socket();
				queued.add(socket);
				try {
					// accept is never called, so each connection stays queued.
					socket.connect(engine.getLocalSocketAddress(), 300);
				} catch (SocketTimeoutException full) {
					break;
				}
			}
			GoogleSitemapPinger pinger = new GoogleSitemapPinger();
			// With the queue full, the pinger's 400 ms connect attempt times out, and the cause
			// must be exactly ConnectTimeoutException.
			pinger.setConnectionTimeout(400);
			try {
				pinger.ping(new URL(SITEMAP));
				fail("ping to a full engine accepted");
			} catch (PingException expected) {
				assertSame(ConnectTimeoutException.class, expected.getCause().getClass());
			}
		} finally {
			// Closing every queued socket and the listener frees port 80 for the next test's
			// server.
			for (Socket socket : queued) {
				socket.close();
			}
			engine.close();
		}
	}
}
