/*
 * Shows short toast messages for an activity, posting all toast work to its UI thread through
 * runOnUiThread. display shows every message it gets. displayWithLock throttles: once a toast is
 * shown, further calls are dropped for two seconds.
 */
package com.caltavex.g_chords2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class Message {
	Activity activity;
	/**
	 * While true, displayWithLock drops its messages. display ignores it.
	 */
	boolean lock = false;
	
	Message(Activity activity) {
		this.activity = activity;
	}
	
	//non-lock
	public void display(final String text)
    {
        activity.runOnUiThread(new Runnable() {
            public void run() {
            	final Toast toast =  Toast.makeText(activity, text, Toast.LENGTH_SHORT);
            	
            	// Both branches use the same right-side position. Only the older-version branch
            	// also applies the custom toast background and text colour.
            	if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.HONEYCOMB) {
            		toast.setGravity(Gravity.RIGHT, 50, -600);
            	} else {
            		toast.setGravity(Gravity.RIGHT, 50, -600);
           			toast.getView().setBackgroundResource(R.drawable.toast);
           			((TextView) toast.getView().findViewById(android.R.id.message)).setTextColor(Color.parseColor("#fdf5e8"));
            	}
                
                toast.show();
            }
        });   
    }
	
	//lock-attached
	public void displayWithLock(final String text, final boolean fromAddActivity)
	{
		// Checked on the calling thread, before anything is posted, so a call made inside an open
		// two-second window is dropped.
		if (lock) return;
		
		activity.runOnUiThread(new Runnable() {
			public void run() {
				
				final Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
				
				// Toasts from AddActivity go at the right, all others near the top.
				if (fromAddActivity)
					toast.setGravity(Gravity.RIGHT, 50, -600);
				else
					toast.setGravity(Gravity.TOP, 0, 220);
				
				if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.HONEYCOMB) {
					toast.getView().setBackgroundResource(R.drawable.toast);
					((TextView) toast.getView().findViewById(android.R.id.message)).setTextColor(Color.parseColor("#fdf5e8"));
				}
				
				toast.show();
				// The lock starts only once a toast is actually shown. The Handler created here
				// runs on the UI thread and clears the lock 2000 ms later.
				lock = true;
				
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						lock = false;
						}
				},2000);
			}
		});
	}

}
