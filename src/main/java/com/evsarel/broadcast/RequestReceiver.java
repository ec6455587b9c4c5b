/*
 * Starts a JsonStatInfo request for the merchant registration count, then broadcasts
 * com.evsarel.alarm so that the next alarm can be scheduled.
 */
package com.evsarel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsarel.https.HttpRequestInfo;
import com.evsarel.json.JsonStatInfo;
import com.evsarel.util.PoolThread;
import com.evsarel.util.Screen;

public class RequestReceiver extends BroadcastReceiver
{
	@Override
    public void onReceive(Context context, Intent MIntent)
    {  
		 // executeOnExecutor exists only from Honeycomb on, where plain execute runs tasks one at
		 // a time; naming the pool there keeps this request from queueing behind other tasks.
		 if(Screen.getIsBelowHoneycomb()){
	    		new JsonStatInfo(context,true).execute(HttpRequestInfo.merchantRegistCount);
	 	    }else{
		    	new JsonStatInfo(context,true).executeOnExecutor(PoolThread.THREAD_POOL_EXECUTOR,HttpRequestInfo.merchantRegistCount);
	 	    }
		 Intent i = new Intent();    				
		 i.setAction("com.evsarel.alarm");
		 context.sendBroadcast(i);
    }  
}
