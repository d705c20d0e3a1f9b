/*
 * Checks that JS.main reads a start_cron line from app.js and posts its auth field to that host,
 * port and path.
 */
package raltedex;

import org.junit.Test;

public class AppJsTest extends JobTestBase {
	@Test
	public void spacedStartCronLinePostsToItsHostPortAndPath() throws Exception
	{
		write("app.js", "start_cron(\"api\", \"127.0.0.1\", " + server.getAddress().getPort() + ", \"/cron/refresh\", 60*1000, {auth:\"k1\"});\n");
		JS.main(new String[0]);
		assertLogHolds("api", true, "【echo /cron/refresh auth=k1】");
	}
}
