/*
 * Performs one HTTP request and returns the response body as a UTF-8 string, or null on any
 * failure. Both the connect and read timeouts are 10 seconds. The Json tasks call it from
 * doInBackground and then branch in onPostExecute on whether the result is null.
 */
package com.evsarel.json;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

import com.evsarel.https.HttpRequestInfo;

/**
 * HTTP 请求GET 
 * @ClassName: HTTPUtils
 */
public class HTTPUtils
{
	/**
	 * Only param[0] is used, as the URL; an empty array throws ArrayIndexOutOfBoundsException,
	 * which is not caught here.
	 */
	public static String HTTPGet(String auth,boolean isPost,boolean isPut,String... param)
	{
		InputStream stream=null;
		try
		{
			//导入URL
			URL url = new URL(param[0]);
			//构建HTTP链接
			HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
			//设置连接超时时间10秒
			urlConn.setConnectTimeout(10000);
			//设置读取超时的时间10秒
			urlConn.setReadTimeout(10000);
			//设置请求方式为PUT
			if(isPut){
				urlConn.setRequestMethod("PUT");
			}
			
			if(auth!=null&&!"".equals(auth)){
				//设置请求头
	    		urlConn.setRequestProperty(HttpRequestInfo.ACCESSTOKEN, auth);
			}
			//发送成功后返回的结果为200
			if(urlConn.getResponseCode()==HttpURLConnection.HTTP_OK)
			{
				//获取得到输入流
				stream = urlConn.getInputStream();
				//一次获取1024个字节
				byte[] dataBytes = new byte[1024];
				//用于将每次获取的字节流拼接
				ByteArrayBuffer baf = new ByteArrayBuffer(5000);
				//响应内容
				String responseBody = null;
				//字节数
				int byteSize = 0;
				//stream.read(dataBytes)表示将流中的字节一次读取1024个放入dataBytes，返回值为这次读取的
				//字节数)
				while((byteSize = stream.read(dataBytes))!=-1)
				{
					baf.append(dataBytes, 0, byteSize);
				}
				
				// Decoding once, after the whole body is buffered, keeps multi-byte UTF-8
				// characters intact when they straddle two 1024-byte reads.
				responseBody = new String(baf.buffer(),0,baf.length(),"utf-8");
				return responseBody;
			}
			else
			{
				// Any status other than 200, for example 401 or 500, yields null, the same as a
				// network failure, so callers cannot tell the two apart.
				return null;
			}
			
		} 
		catch (MalformedURLException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs even after the returns above, so the stream is closed on every path that opened
			// it.
			if(stream!=null){
				try 
				{
					stream.close();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
		    }
		}
		// Reached only after a caught exception, including a timeout, since SocketTimeoutException
		// is an IOException.
		return null;
	}
}
