/*
 * Base class for the Json request tasks. It holds the token and method flags that
 * HTTPUtils.HTTPGet receives on the background thread. When a context was given, it shows a
 * loading dialog before the request and dismisses it afterwards.
 */
package com.evsarel.json;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.evsarel.R;
import com.evsarel.pojo.LoginInfo;

/**
 * Json请求的基类
 * @ClassName: JsonAsyncTask
 */
public class JsonAsyncTask extends AsyncTask<String,Void, String>
{
	/**
	 * Passed to HTTPGet as the AccessToken header value; if it is null or empty, no header is
	 * sent.
	 */
	private String accessToken=null;
	private boolean isPost=false;
	private boolean isPut=false;
	protected Context mContext;
	private  ProgressDialog mProgressDialog;
	private boolean showProgressDialog = true;
	/**
	 * Reads the token from LoginInfo when the task is built, not when it runs.
	 */
	public JsonAsyncTask(){
		this(LoginInfo.getAuthToken());
	}
	/**
	 * This is the only constructor that sets mContext, so it is the only path on which the base
	 * dialog can appear.
	 */
	public JsonAsyncTask(Context context){
		this(LoginInfo.getAuthToken());
		this.mContext = context;
	}
	public JsonAsyncTask(String auth){
		this.accessToken=auth;
	}
	public JsonAsyncTask(boolean isPost,String auth){
		this.isPost=isPost;
		this.isPut=false;
		this.accessToken=auth;
	}
	public JsonAsyncTask(boolean isPost,boolean isPut,String auth){
		this.isPost=isPost;
		this.isPut=isPut;
		this.accessToken=auth;
	}
	
	/**
	 * Must be called before execute, because onPreExecute reads the flag.
	 */
	public void isShowProgressDialog(boolean isShow){
		this.showProgressDialog = isShow;
	}
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		//有上下文且需要时显示加载框
		if(mContext!=null&&showProgressDialog){
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(mContext.getString(R.string.txt_loading));
			mProgressDialog.show();
		}
	}
	@Override
	protected String doInBackground(String... param)
	
	{
		return HTTPUtils.HTTPGet(accessToken,isPost,isPut,param);
	}
	
	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
		// Subclasses that override onPostExecute must call super for this dialog to be dismissed.
		if(mContext!=null&&mProgressDialog!=null&&mProgressDialog.isShowing()){
			if(showProgressDialog){
				mProgressDialog.dismiss();
			}
		}
	}
}
