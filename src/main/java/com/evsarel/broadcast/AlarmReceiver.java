/*
 * Each time a broadcast arrives, this schedules a single wakeup alarm 900 seconds (15 minutes)
 * ahead. When it fires, the alarm broadcasts the action com.evsarel.request. RequestReceiver ends
 * by broadcasting com.evsarel.alarm.
 */
package com.evsarel.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmReceiver extends BroadcastReceiver
{
	@Override
    public void onReceive(Context context, Intent MIntent)
    {  
    	Intent request=new Intent();    			 	
		request.setAction("com.evsarel.request");
		// An equal intent with request code 0 yields the same PendingIntent, and set() replaces
		// any alarm already holding it, so repeated broadcasts leave one pending alarm instead of
		// stacking several.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, request, 0);  
		 
	    Calendar calendar = Calendar.getInstance();  
	    calendar.setTimeInMillis(System.currentTimeMillis());
	    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));   
		calendar.add(Calendar.SECOND,900);

		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device at that wall-clock time.
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }  
}
