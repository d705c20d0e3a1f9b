package raltedex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Global {
	/**
	 * 删除空目录
	 *
	 * @param dir
	 *            将要删除的目录路径
	 */
	public static void doDeleteEmptyDir(String dir) {
		// File.delete removes a directory only when it is empty, so a folder that still has
		// contents reports failure here.
		boolean success = (new File(dir)).delete();
		if (success) {
			System.out.println("Successfully deleted empty directory: " + dir);
		} else {
			System.out.println("Failed to delete empty directory: " + dir);
		}
	}

	/**
	 * 递归删除目录下的所有文件及子目录下所有文件
	 *
	 * @param dir
	 *            将要删除的文件目录
	 * @return boolean Returns "true" if all deletions were successful. If a
	 *         deletion fails, the method stops attempting to delete and returns
	 *         "false".
	 */
	public static boolean deleteDir(File dir) {
		// Children go first because a directory can be deleted only once it is empty; a plain file
		// goes straight to delete.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}
	
	public static int getTime()
	{
		// 将时间转换为时间戳
		Calendar cal = Calendar.getInstance();
		// 时差（相对时间）
		int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		// Subtracting the zone and DST offsets makes the result the epoch second minus the local
		// offset, e.g. 28800 seconds less at UTC+8.
		cal.add(Calendar.MILLISECOND, -offset);
		//当前时间（绝对时间）
		Date time = cal.getTime();
		
		Long time_length = time.getTime() / 1000;
		return time_length.intValue();
	}

	/**
	 * Adds days to date; a negative number moves back, so -2 gives the day before yesterday.
	 */
	public static Date getBeforeDate(Date date, int days)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_YEAR, days);
		return calendar.getTime();
	}
	
	public static String getNowTime()
	{
		Calendar date = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date.getTime());
	}
	
	public static String getTodayTime()
	{
		Calendar date = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date.getTime());
	}
	
	public static void logPrint(Exception e)
	{
		logPrint(e, "");
	}
	
	/**
	 * Builds logs/yyyy-MM-dd/HH under the working directory when has_hh is true, otherwise
	 * logs/yyyy-MM-dd/error, and creates the folders when absent.
	 */
	public static String mkdirs(boolean has_hh)
	{
		Calendar date = Calendar.getInstance();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String path = System.getProperty("user.dir") + "/logs/" + sdf.format(date.getTime());
		if(has_hh)
		{
			SimpleDateFormat sdfhh = new SimpleDateFormat("HH");
			path = path + "/" + sdfhh.format(date.getTime());
		}
		else 
		{
			path = path + "/error";
		}
		
		File f = new File(path);
		if (!f.exists()) //如果文件夹不存在
		{
			f.mkdirs();//创建文件夹
		} 
		return path;
	}
	
	/**
	 * Appends txt as one line to <type>.txt in the current hour folder, or in the day's error
	 * folder when has_hh is false. An empty type maps to root.txt, and I/O errors are only printed.
	 */
	public static void logPrint(String txt, String type, boolean has_hh)
	{
		try 
		{
			String path = mkdirs(has_hh);

			if(type.isEmpty()) type = "root";
			
			File f = new File(path + "/" + type + ".txt");
			FileWriter w = new FileWriter(f, true);

			try {
				
				PrintWriter writer = new PrintWriter(w);
				writer.println(txt);
				
				writer.flush();
			} finally {
				if (w != null) {
					w.close(); // 关闭文件和释放相关的系统资源
				}
			}
		} catch (IOException e) 
		{
			System.out.println("file I/O error");
			System.out.println(e);
		}
	}
	
	/**
	 * Appends a timestamp, the stack trace and a separator to <type>.txt in the day's error
	 * folder.
	 */
	public static void logPrint(Exception e, String type)
	{
		String path = mkdirs(false);
		
		try 
		{
			if(type.isEmpty()) type = "root";
			
			File f = new File(path + "/" + type + ".txt");
			FileWriter w = new FileWriter(f, true);

			try {
				
				PrintWriter writer = new PrintWriter(w);
				writer.println(getNowTime() + " > ");
				e.printStackTrace(writer);
				writer.print("\r\n");
				writer.print("======================\r\n");
				
				writer.flush();
			} finally {
				if (w != null) {
					w.close(); // 关闭文件和释放相关的系统资源
				}
			}
		} catch (IOException e1) {
			System.out.println("file I/O error");
			System.out.println(e1);
		}
	}
}
