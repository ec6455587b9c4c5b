/*
 * Fetches business category names and appends them to a caller's list. When a first-category
 * TextView was given, it then opens MerchantInfoDialog with both category views and the list. The
 * first three constructors take the token from LoginInfo, while the fourth takes it explicitly. No
 * base dialog is shown, since no context reaches the base class.
 */
package com.evsarel.json;

import android.content.Context;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpResultCode;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.evsarel.widget.MerchantInfoDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonClassNames extends JsonAsyncTask implements HttpResultCode
{
	private Context mContext;
	private ArrayList<String>mList=null;
	/**
	 * Either view may be null; setEnableTrue and the dialog call both check for that.
	 */
	private TextView mFristTextView,mSecondTextView;
	
    public JsonClassNames(Context context, ArrayList<String> list)
    {
    	this.mContext = context;
    	this.mList=list;
	}
    public JsonClassNames(Context context, ArrayList<String> list,TextView firstCategory)
    {
    	this.mContext = context;
    	this.mList=list;
    	this.mFristTextView=firstCategory;
	}
    public JsonClassNames(Context context, ArrayList<String> list,TextView firstCategory,TextView secondCategory)
    {
    	this.mContext = context;
    	this.mList=list;
    	this.mFristTextView = firstCategory;
    	this.mSecondTextView  = secondCategory;
	}
    
    public JsonClassNames(Context context, ArrayList<String> list,boolean isPost,String auth)
    {
    	super(isPost,auth);
    	this.mContext = context;
    	this.mList=list;
	}

    public void setEnableTrue()
    {
    	if(mFristTextView!=null)
    		mFristTextView.setEnabled(true);
    	if(mSecondTextView!=null)
    		mSecondTextView.setEnabled(true);
    }
    
	@Override
    protected void onPostExecute(String result)
	{
    	// Runs before any branch, so views the caller disabled during the request become usable
    	// again on success, error, timeout or a parse failure.
    	setEnableTrue();
		if(result!=null&&!"".equals(result))
		{
			try 
			{
				JSONObject json = new JSONObject(result);
				String flag = json.getString(RESULT);
				if(RESULT_OK.equals(flag))
				{
					JSONArray jsonArray = json.getJSONArray(CLASSNAMES);
					// Names are appended and do not replace earlier entries in the list.
					for(int i=0;i<jsonArray.length();i++)
					{
						mList.add(jsonArray.getString(i));
					}
					//刷新行业类目数据
					if(mFristTextView!=null)
					{
						// Without a first view the list is only filled and no dialog opens.
						MerchantInfoDialog.showMerchantInfoDialog(mContext, mFristTextView,mSecondTextView, mList,true);
					}
				}
				else if(RESULT_TIMEOUT.equals(flag))		// token过期；重新登陆
				{
					new AgainLoginDialog(mContext);
				}
				else
				{
					String message = json.getString(MESSAGE);
					ToastUtils.showToast(mContext,message);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.exception_info));
			}
		}
		else
		{
			   // Here a null or empty body shows the generic exception text rather than the
			   // network-error text.
			   ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.exception_info));
		}
	}
}
