package raltedex;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class FailureTest extends JobTestBase {
	@Test
	public void refusedPostWritesItsStackTraceToTheErrorLog() throws Exception
	{
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = socket.getLocalPort();
		socket.close();
		write("conf.txt", "down,http://127.0.0.1:" + port + "/x,60,k\n");
		JS.main(new String[0]);
		assertLogHolds("down", false, "at raltedex.RefreshThread.run");
	}
}
