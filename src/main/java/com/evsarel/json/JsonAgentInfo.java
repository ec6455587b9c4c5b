/*
 * Fetches the agent's profile and writes it into five caller-supplied TextViews by position: 0
 * upper agent name, 1 agent area, 2 owner, 3 ID card, 4 address. A non-cancelable progress dialog
 * covers the request and is dismissed first thing in onPostExecute. The result code then chooses
 * between filling the views, a re-login dialog, or a toast with the server's message.
 */
package com.evsarel.json;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpResultCode;
import com.evsarel.pojo.ViewAgent;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAgentInfo extends JsonAsyncTask implements HttpResultCode
{
	private Context mContext;
	/**
	 * Positions 0 to 4 are written, so the list needs at least five entries in the order above.
	 */
	private ArrayList<TextView>mList;
	private ProgressDialog mProgressDialog;
	public JsonAgentInfo(Context context,boolean isPost,String auth,ArrayList<TextView>list){
		super(isPost,auth);
		this.mContext=context;
		mList = list;
	}
	public JsonAgentInfo(Context context){
		this.mContext=context;
	}
	/**
	 * The base class never receives the context, so it shows no dialog, and this override supplies
	 * its own.
	 */
	@Override
    protected void onPreExecute() 
    {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(mContext);
        // Not cancelable, so neither the back key nor an outside touch can dismiss it while the
        // request runs.
        mProgressDialog.setCancelable(false);
    	mProgressDialog.setMessage(mContext.getString(R.string.txt_loading));
    	mProgressDialog.show();
    }
	@Override
    protected void onPostExecute(String result)
	{
		mProgressDialog.dismiss();
		if(result!=null&&!"".equals(result))
		{
			try
			{
				JSONObject json = new JSONObject(result);
				String flag = json.getString(RESULT);
				if(RESULT_OK.equals(flag))
				{
					// The viewAgent value is taken as text and parsed by Gson into ViewAgent; a
					// missing key throws JSONException and ends in the exception toast.
					String viewAgent = json.getString(VIEWAGENT);
					Gson gson = new Gson();
					ViewAgent agent = gson.fromJson(viewAgent,ViewAgent.class);
					//上级 代理商名称
					if(agent.getUpperAgentName()!=null)
					{
						mList.get(0).setText(agent.getUpperAgentName());
					}
					else
					{
						// A null field blanks the view, so text left over from an earlier run does
						// not stay on screen.
						mList.get(0).setText("");
					}
					//代理商区域
					if(agent.getAgentArea()!=null)
					{
						mList.get(1).setText(agent.getAgentArea());
					}
					else
					{
						mList.get(1).setText("");
					}
					//业主
					if(agent.getOwner()!=null)
					{
						mList.get(2).setText(agent.getOwner());
					}
					else
					{
						mList.get(2).setText("");
					}
					//身份证号
					if(agent.getIdCard()!=null)
					{
						mList.get(3).setText(agent.getIdCard());
					}
					else
					{
						mList.get(3).setText("");
					}
					//地址
					if(agent.getProvince()==null)
					{
						mList.get(4).setText("");
					}
					else
					{
						// The address needs a province, while the other parts are optional and
						// joined with no separator; for example, province A, city null, area B and
						// street C give ABC.
						String province = agent.getProvince();
						String city = agent.getCity();
						String area = agent.getArea();
						String street = agent.getStreet();
						if(city==null){
							city = "";
						}
						if(area==null){
							area = "";
						}
						if(street==null){
							street = "";
						}
						mList.get(4).setText(new StringBuilder(province).append(city).append(area).append(street).toString());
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
		    // A null or empty body covers both a network failure and a non-200 status from
		    // HTTPGet.
		    ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.toast_network_error));
		}
	}
}
