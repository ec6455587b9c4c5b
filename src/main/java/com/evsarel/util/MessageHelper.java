/*
 * Sends a JSON string with POST or PUT and returns the response body, or null on failure. Every
 * public entry point funnels into send, which adds the saved auth token when one exists.
 */
package com.evsarel.util;

import android.content.Context;

import com.evsarel.https.HttpRequestInfo;
import com.evsarel.pojo.LoginInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以JSON请求体提交数据(图片上传, 商户注册/补件, 意见反馈)
 */
public class MessageHelper {

	/** 图片上传地址 */
	private static final String UPLOAD_URL = HttpRequestInfo.WEBURL + "/v1/base/uploadImage";

	/**
	 * The context is not kept, and instances hold no state.
	 */
	public MessageHelper(Context context) {
	}

	/**
	 * 上传图片
	 */
	public String sendPost(String json) {
		return send(json, UPLOAD_URL, "POST");
	}

	/**
	 * 提交商户信息: 新注册用POST, 补件更新用PUT
	 */
	public String sendPostSumBit(String json, boolean isUpdate) {
		return send(json, HttpRequestInfo.REGIEST_SUMBIT, isUpdate ? "PUT" : "POST");
	}

	public static String sendPOST(String json, String url) {
		return send(json, url, "POST");
	}

	private static String send(String json, String url, String method) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod(method);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			// The token header is sent only when the token is neither null nor empty, so requests
			// made without a token go out without it.
			String auth = LoginInfo.getAuthToken();
			if (auth != null && !"".equals(auth)) {
				conn.setRequestProperty(HttpRequestInfo.ACCESSTOKEN, auth);
			}
			OutputStream out = conn.getOutputStream();
			// json must be non-null; a null body throws here, and that exception is not the
			// IOException caught below.
			out.write(json.getBytes("utf-8"));
			out.close();
			// Any status other than 200 returns null, the same result as a network error, so
			// callers cannot tell the two apart.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			return body.toString("utf-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Disconnect runs on every path, including the early null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
