/*
 * Loads per-month agent statistics into a caller-owned list and refreshes the caller's adapter.
 * The token comes from LoginInfo when the task is built. A progress dialog covers the request. The
 * result code chooses between appending rows, a re-login dialog, or a toast with the server's
 * message.
 */
package com.evsarel.json;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.BaseAdapter;

import com.evsarel.R;
import com.evsarel.https.HttpResultCode;
import com.evsarel.pojo.AgentMonthCount;
import com.evsarel.pojo.LoginInfo;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAgentStat extends JsonAsyncTask implements HttpResultCode
{
    private Context mContext;
    private ArrayList<AgentMonthCount>mArrayList;
    private BaseAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    
    public JsonAgentStat(Context context, ArrayList<AgentMonthCount> arrayList,BaseAdapter adapter)
    {
    	// Only the token is passed up and the base class keeps no context, so the dialog below is
    	// this class's own.
    	super(LoginInfo.getAuthToken());
    	this.mContext = context;
        this.mArrayList=arrayList;
        mAdapter=adapter;
    }

	@Override
    protected void onPreExecute() 
    {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(mContext);
        // Only outside touches are blocked; the back key can still cancel the dialog.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(mContext.getString(R.string.txt_loading));
        mProgressDialog.show();
    }
	
    @Override
    protected void onPostExecute(String result) 
	{
		mProgressDialog.dismiss();
		if (result != null && !"".equals(result))
		{
			try
			{
				JSONObject json = new JSONObject(result);
				String flag = json.getString(RESULT);
				if (RESULT_OK.equals(flag))
				{
					// Each element is parsed by Gson into an AgentMonthCount and appended after
					// whatever the list already holds.
					JSONArray jsonArr = json.getJSONArray("agentMonthCount");
					for (int i=0;i<jsonArr.length();i++)
					{
						Gson gson = new Gson();
						JSONObject jo = jsonArr.getJSONObject(i);
						AgentMonthCount agentMonthCount = gson.fromJson(jo.toString(), AgentMonthCount.class);
						mArrayList.add(agentMonthCount);
					}
					// An empty result leaves the adapter untouched, so the list view is not
					// redrawn.
					if(mArrayList.size()>0)
					{
						mAdapter.notifyDataSetChanged();
					}
				}
				else if(RESULT_TIMEOUT.equals(flag))		// token过期；重新登陆
				{
					new AgainLoginDialog(mContext);
				}
				else
				{
					String message = json.getString(MESSAGE);
					ToastUtils.showToast(mContext, message);
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.exception_info));
			}
		}
		else 
		{
			// A null or empty body means HTTPGet failed or got a non-200 status.
			ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.toast_network_error));
		}
	}
}
