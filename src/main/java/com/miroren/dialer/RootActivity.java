/*
 * Entry activity that stores the current connectivity check in the shared flag, then opens the
 * about screen and finishes itself.
 */
package com.miroren.dialer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.revesoft.itelmobiledialer.util.Utilities;

public class RootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ITelMobileDialerGUI.isInternetConnected = Utilities.isInternetConnected();
		startActivity(new Intent(this, AboutActivity.class));
		finish();
	}
}
