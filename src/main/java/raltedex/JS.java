/*
 * Starts one RefreshThread per configured job, plus a Timer for log cleanup. Jobs come from
 * conf.txt in the working directory, one comma-separated line of type, url, interval seconds and
 * auth. Only when conf.txt is absent are lines starting with start_cron( read from app.js, in the
 * working directory or else its parent. Afterwards, even if configuration failed, taskTimer is
 * created and a Task runs one second later. Task reschedules itself through startTask, which needs
 * taskTimer set first.
 */
package raltedex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Timer;

public class JS {
	public static Timer taskTimer;
	public static void main(String[] args)
	{
		BufferedReader bf = null;
		try {
			//logs日志目录检测
			String dir = System.getProperty("user.dir") + "/logs";
			File f = new File(dir);
			if (!f.exists()) //如果文件夹不存在
			{
				f.mkdirs();//创建文件夹
			} 
			
			String path = System.getProperty("user.dir") + "/conf.txt";
			f = new File(path);
			if(f.exists())
			{
				// conf.txt 每行格式: type,url,interval,auth
				bf = new BufferedReader(new FileReader(path));
				String s = null;
				while((s = bf.readLine())!=null){//使用readLine方法，一次读一行
					System.out.println(s);
					String[] ar_str = s.split(",");
					// Lines without exactly four fields are skipped; a non-numeric interval throws
					// and ends reading of the rest of the file.
					if(ar_str.length == 4)
					{
						new Thread(new RefreshThread(ar_str[0], ar_str[1], Integer.valueOf(ar_str[2].trim()), ar_str[3])).start();
					}
				}
				bf.close();
			}
			else
			{
				boolean f_exist = false;
				
				// app.js配置检测
				path = System.getProperty("user.dir")+"/app.js";
				f = new File(path);
				if(f.exists())
				{
					f_exist = true;
				}
				
				// ../app.js配置检测
				if(!f_exist)
				{
					path = System.getProperty("user.dir")+"/../app.js";
					f = new File(path);
					if(f.exists())
					{
						f_exist = true;
					}
				}
				
				if(f_exist)
				{
					bf = new BufferedReader(new FileReader(path));
					String s = null;
					while((s = bf.readLine())!=null){//使用readLine方法，一次读一行
						System.out.println(s);	
						
						if(s.indexOf("start_cron(") == 0)
						{
							s = s.replace("start_cron(", "").replace(");", "");
							String[] ar_str = s.split(",");
							
							if(ar_str.length == 6)
							{
								String type = ar_str[0].replace("\"", "").trim();
								String url = ar_str[1].replace("\"", "").trim() + ":" + ar_str[2].trim() + ar_str[3].replace("\"", "").trim();
								if(url.indexOf("http") == -1)
								{
									url = "http://" + url;
								}
								String strval = ar_str[4].trim();
								int interval = 60;
								
								// The value is in milliseconds and may be a product: 60*1000 gives
								// 60 seconds, 5000 gives 5.
								if(strval.indexOf("*") != -1)
								{
									String[] ar_int = strval.split("\\*");
									interval = Integer.valueOf(ar_int[0].trim()) * Integer.valueOf(ar_int[1].trim()) / 1000;
								}
								else 
								{
									interval = Integer.valueOf(strval) / 1000;
								}
								
								String auth = ar_str[5].trim();
								// Takes the text from two characters after the first colon up to
								// the closing quote and brace, so {auth:"k"} yields k.
								auth = auth.substring(auth.indexOf(":") + 2, auth.indexOf("\"}"));
								
								new Thread(new RefreshThread(type, url, interval, auth)).start();
							}
						}
					}
					bf.close();
				}
				else 
				{
					System.out.println("配置文件不存在:" + path);
					Global.logPrint("配置文件不存在:" + path, "", false);
				}
			}
		}
		catch (Exception e) 
		{
			Global.logPrint(e);
			System.out.println(e);
		}
		finally
		{
			// closes the config file also when reading it threw
			try
			{
				if (bf != null) bf.close();
			}
			catch (IOException e)
			{
			}
		}

		taskTimer = new Timer();
		startTask(1000);
	}
		
	public static void startTask(long delay)
	{
		taskTimer.schedule(new Task(), delay);
	}
}
