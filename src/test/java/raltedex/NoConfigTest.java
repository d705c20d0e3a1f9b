/*
 * Runs JS.main in an empty working folder: it should log the missing ../app.js under root and
 * delete only the day folder of two days ago.
 */
package raltedex;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class NoConfigTest extends JobTestBase {
	@Test
	public void missingConfigIsLoggedToRoot() throws Exception
	{
		JS.main(new String[0]);
		assertLogHolds("root", false, "配置文件不存在:" + dir.getPath() + "/../app.js");
	}

	@Test
	public void taskRemovesTheLogsOfTwoDaysAgoOnly() throws Exception
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date();
		File old = new File(dir, "logs/" + sdf.format(Global.getBeforeDate(now, -2)));
		File yesterday = new File(dir, "logs/" + sdf.format(Global.getBeforeDate(now, -1)));
		// Both day folders must exist before the run; the old one is made non-empty with an hour
		// folder and file.
		assertTrue(new File(old, "12").mkdirs() && new File(old, "12/web.txt").createNewFile() && yesterday.mkdirs());
		JS.main(new String[0]);
		while (old.exists())
		{
			Thread.sleep(50);
		}
		assertTrue(yesterday.exists());
	}
}
