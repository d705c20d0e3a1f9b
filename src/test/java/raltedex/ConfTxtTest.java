package raltedex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfTxtTest extends JobTestBase {
	@Test
	public void eachEntryPostsItsAuthAndLogsTheAnswerUnderItsType() throws Exception
	{
		// the three-field line comes first: read as an entry, it would throw and end the reading
		write("conf.txt", "short," + url("/c") + ",60\n" + "web," + url("/a") + ",60,k1\n" + "api," + url("/b") + ",60,k2\n");
		JS.main(new String[0]);
		assertLogHolds("web", true, "【echo /a auth=k1】");
		assertLogHolds("api", true, "【echo /b auth=k2】");
		assertEquals(2, posts.size());
	}
}
