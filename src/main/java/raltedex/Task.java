/*
 * Deletes the logs folder dated two days before today, then schedules a new run ten minutes later;
 * rescheduling happens even if deletion throws, since errors are caught first.
 */
package raltedex;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimerTask;

public class Task extends TimerTask {

	@Override
	public void run() {
		try
		{
			Calendar today = Calendar.getInstance();			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String workDir = System.getProperty("user.dir");		
			String path = workDir + "/logs/" + sdf.format(Global.getBeforeDate(today.getTime(), -2));
			File file = new File(path);
			if(file.exists())
			{
				Global.deleteDir(file);
			}	
		}
		catch (Exception e) 
		{
			Global.logPrint(e);
		}

		JS.startTask(10 * 60 * 1000);
	}
}
