/*
 * Runs one request on the background thread through HTTPUtils.HTTPGet. The three fields are never
 * changed in this class, so every call passes an empty token, which HTTPGet skips, and neither the
 * PUT flag nor the POST flag.
 */
package com.evsarel.json;

import android.os.AsyncTask;

/**
 * Json请求的基类
 * @ClassName: AbstractAsyncTask
 */
public class AbstractAsyncTask extends AsyncTask<String, Void,String >
{
	private boolean isPost=false;
	private boolean isPut=false;
	private String auth="";
	
	@Override
	protected String doInBackground(String... param)
	{
		return HTTPUtils.HTTPGet(auth,isPost,isPut,param);
	}
}
