package raltedex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpClientUtil {
	/**
	 * POSTs the map's entries to url as an url-encoded form in charset and returns the response
	 * body decoded in charset. Failures are thrown to the caller, which logs them.
	 */
	public String doPost(String url, Map<String, String> map, String charset) throws Exception
	{
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : map.entrySet())
		{
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(new UrlEncodedFormEntity(list, charset));
		
		CloseableHttpClient httpClient = HttpClients.createDefault();
		try {
			CloseableHttpResponse response = httpClient.execute(httpPost);
			try {
				return EntityUtils.toString(response.getEntity(), charset);
			} finally {
				response.close();
			}
		} finally {
			httpClient.close();
		}
	}
}
