/*
 * Receiver that, on any broadcast it gets, refreshes the activity's status icon from the cached
 * connectivity flag and its message from the registration status.
 */
package com.miroren.dialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;

class StatusReceiver extends BroadcastReceiver
{
	private final AboutActivity activity;

	StatusReceiver(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.setStatusIcon(ITelMobileDialerGUI.isInternetConnected);
		activity.showMessage(SIPProvider.registrationStatus);
	}
}
