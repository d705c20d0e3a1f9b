/*
 * Repeatedly POSTs an auth parameter to one URL, logs each response to the hourly log file named
 * by type, and paces the calls so each cycle lasts at least the interval.
 */
package raltedex;

import java.util.HashMap;
import java.util.Map;

public class RefreshThread implements Runnable {

	private String url;
	private long interval;
	private long beginTime;
	private long endTime;
	private long diff_time;
	private String charset = "utf-8";
	private String type;
	private String auth;
	private String logtxt;
	private int err_count;

	public RefreshThread(String type, String url, int interval, String auth) throws Exception {

		this.type = type;
		this.url = url;
		// Interval arrives in seconds and is stored in milliseconds.
		this.interval = interval * 1000;
		this.auth = auth;
	}

	public void run() {
		HttpClientUtil httpClientUtil = new HttpClientUtil();
		while (true) {
			try {
				beginTime = System.currentTimeMillis();

				Map<String, String> params = new HashMap<String, String>();
				
				params.put("auth", this.auth);

				logtxt = Global.getNowTime();
				String response = httpClientUtil.doPost(url, params, charset);

				endTime = System.currentTimeMillis();
				diff_time = endTime - beginTime;

				// The log line holds elapsed whole seconds, the start time and the end time, then
				// the response; 2500 ms shows as 2.
				logtxt = String.valueOf(diff_time / 1000) + ":" + logtxt + "_" + Global.getNowTime() + "【" + response
						+ "】";

				System.out.println(logtxt);
				Global.logPrint(logtxt, this.type, true);
				// A call slower than the interval is followed at once by the next.
				if (diff_time < interval) {
					Thread.sleep(interval - diff_time);
				}
				err_count = 0;
			} catch (Exception e) {
				// Counts failures in a row, reset after a success. From the 50th on, stack traces
				// stop going to the error log. A failure, too, waits out the interval.
				err_count++;
				if (err_count < 50)
					Global.logPrint(e, this.type);
				Global.logPrint(e.getMessage(), this.type, true);
				e.printStackTrace();
				try {
					// Measured from the start of the failed cycle, so the wait includes the time
					// spent in the request.
					diff_time = System.currentTimeMillis() - beginTime;
					if (diff_time < interval) {
						Thread.sleep(interval - diff_time);
					}
				} catch (InterruptedException e1) {
				}
			}

		}
	}
}
