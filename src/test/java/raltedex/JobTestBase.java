package raltedex;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A fresh working folder for JS.main and a loopback back end that records "<path> <body>" of each
 * POST and answers "echo <path> <body>". Surefire runs each test class in its own JVM, so the
 * RefreshThreads that one class starts end with it.
 */
public abstract class JobTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	@Rule
	public Timeout timeout = Timeout.seconds(20);

	protected File dir;
	protected HttpServer server;
	protected List<String> posts = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() throws IOException
	{
		// a subfolder, so that ../app.js lies in this test's own folder
		dir = folder.newFolder("run");
		System.setProperty("user.dir", dir.getPath());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException
			{
				String post = exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
				posts.add(post);
				byte[] answer = ("echo " + post).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
	}

	@After
	public void tearDown()
	{
		server.stop(0);
		JS.taskTimer.cancel();
	}

	protected String url(String path)
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	protected void write(String name, String text) throws IOException
	{
		Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
	}

	/** Fails unless <type>.txt in this hour's folder (or, hour false, the day's error folder) holds text within ten seconds. */
	protected void assertLogHolds(String type, boolean hour, String text) throws Exception
	{
		File f = new File(Global.mkdirs(hour), type + ".txt");
		String log = "";
		long end = System.currentTimeMillis() + 10000;
		while (!log.contains(text) && System.currentTimeMillis() < end)
		{
			Thread.sleep(50);
			if (f.exists())
				log = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		}
		assertTrue(f + " holds no " + text + ":\n" + log, log.contains(text));
	}
}
