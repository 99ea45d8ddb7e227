/*
 * Launches RootActivity in a new task when the stored autostart preference holds the yes option.
 */
package com.miroren.dialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStart extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		int autostartButtonId;
		try
		{
			// The preference stores a radio-button id; if it is absent, autostart defaults to on.
			autostartButtonId = context.getSharedPreferences("MobileDialer", Context.MODE_PRIVATE).getInt("autostart", R.id.auto_start_yes);
		} catch (ClassCastException e)
		{
			// A stored value that is not an int also falls back to autostarting.
			autostartButtonId = R.id.auto_start_yes;
		}

		if (autostartButtonId == R.id.auto_start_yes)
		{
			Intent i = new Intent(context, RootActivity.class);
			i.setAction(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			// Required because a receiver's context is not an activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
}
