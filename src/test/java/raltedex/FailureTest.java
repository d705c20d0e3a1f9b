/*
 * Points a conf.txt entry at a loopback port with nothing listening, so the POST fails, and
 * expects one logged stack trace in the day's error folder.
 */
package raltedex;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;

public class FailureTest extends JobTestBase {
	@Test
	public void refusedPostLogsItsStackTraceAndWaitsOutTheInterval() throws Exception
	{
		// Binding port 0 takes a free port; closing it leaves the port unserved.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = socket.getLocalPort();
		socket.close();
		write("conf.txt", "down,http://127.0.0.1:" + port + "/x,60,k\n");
		JS.main(new String[0]);
		assertLogHolds("down", false, "at raltedex.RefreshThread.run");
		Thread.sleep(1000);
		String log = new String(Files.readAllBytes(new File(Global.mkdirs(false), "down.txt").toPath()), "UTF-8");
		assertEquals(log, 1, log.split("======================").length - 1);
	}
}
