/*
 * Shows the about screen: version name, share and social-page buttons, a contact-us dialog, an
 * update check, and a status icon with a registration message. onCreate builds the views,
 * registers statusReceiver on the local broadcast bus, and seeds the status from static state.
 * setStatusIcon and showMessage post their work to handler. Call, SMS and IMS contact requests
 * leave as local broadcasts, and onDestroy unregisters the receiver.
 */
package com.miroren.dialer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;
import com.revesoft.itelmobiledialer.util.Utilities;

public class AboutActivity extends Activity implements View.OnClickListener
{
	private String		versionName;
	private Handler		handler;
	/**
	 * Set only when the contact-us button is pressed; the contact-us action buttons dismiss it
	 * after acting.
	 */
	private AlertDialog	dialog;
	/**
	 * Gets a reference to this activity; it is registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver statusReceiver = new StatusReceiver(this);

	public final void showMessage(String message)
	{
		// The update runs later on handler's thread, so handler must already have been created in
		// onCreate.
		handler.post(new MessagePoster(this, message));
	}

	public final void setStatusIcon(boolean active)
	{
		int icon;
		// For example, true selects R.drawable.active and false selects R.drawable.inactive; the
		// chosen id goes to the posted StatusIconPoster.
		if (active)
			icon = R.drawable.active;
		else
			icon = R.drawable.inactive;

		handler.post(new StatusIconPoster(this, icon));
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
			case R.id.share_button:
				intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
				intent.setType("text/plain");
				startActivity(Intent.createChooser(intent, getString(R.string.share_chooser_title)));
				break;
			case R.id.facebookpagelink_button:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_page_link)));
				startActivity(intent);
				break;
			case R.id.twitterpagelink_button:
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.twitter_page_link)));
				startActivity(intent);
				break;
			case R.id.contactus_button:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setView(getLayoutInflater().inflate(R.layout.contact_us_dialog_layout, null));
				builder.setTitle(getString(R.string.contact_us_dialog_title));
				dialog = builder.create();
				dialog.show();
				break;
			// the following buttons live inside the contact-us dialog
			case R.id.contact_us_call_button:
				// Call, SMS and IMS requests share this broadcast action. The extra's key names
				// the channel and its value is the contact number. Each case dismisses dialog, so
				// that dialog must already have been created.
				intent = new Intent("com.miroren.dialerguiintent");
				intent.putExtra("startcall", getString(R.string.contact_number));
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				dialog.dismiss();
				break;
			case R.id.contact_us_sms_button:
				intent = new Intent("com.miroren.dialerguiintent");
				intent.putExtra("startsms", getString(R.string.contact_number));
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				dialog.dismiss();
				break;
			case R.id.contact_us_ims_button:
				intent = new Intent("com.miroren.dialerguiintent");
				intent.putExtra("startims", getString(R.string.contact_number));
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				dialog.dismiss();
				break;
			case R.id.contact_us_email_button:
				// ACTION_SEND expects the recipient in EXTRA_EMAIL as an array; the subject and
				// body start blank.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.contact_email) });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(emailIntent);
				dialog.dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Created before the setStatusIcon and showMessage calls below, which post to it.
		handler = new Handler();

		try
		{
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			// On failure versionName stays null, and the %s format below then shows "null" after
			// the version text.
			Log.v("DialerDebug", e.getMessage());
		}

		((TextView) findViewById(R.id.aboutAppVersion)).setText(String.format("%s %s", getString(R.string.version), versionName));

		findViewById(R.id.share_button).setOnClickListener(this);
		findViewById(R.id.facebookpagelink_button).setOnClickListener(this);
		findViewById(R.id.twitterpagelink_button).setOnClickListener(this);
		findViewById(R.id.contactus_button).setOnClickListener(this);

		// Registered after handler exists, so broadcasts arriving through the receiver find
		// handler already set.
		LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("com.revesoft.dialer.dialpad_intent_filter"));

		// Seeds the icon and message from current static state instead of waiting for the next
		// broadcast.
		setStatusIcon(ITelMobileDialerGUI.isInternetConnected);
		showMessage(SIPProvider.registrationStatus);

		// INVISIBLE hides the registration status view but keeps its layout space.
		if (!SIPProvider.getConfiguration().VOIP)
			findViewById(R.id.registration_status).setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy()
	{
		// Pairs with the registration in onCreate, so the local bus keeps no reference to the
		// destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
		super.onDestroy();
	}

	public void onUpdate(View view)
	{
		// The update check is requested under "splash_intent" only with a connection; otherwise a
		// toast shows the no-update message.
		if (Utilities.isInternetConnected())
		{
			Intent i = new Intent("splash_intent");
			i.putExtra("check_for_update", "");
			LocalBroadcastManager.getInstance(this).sendBroadcast(i);
		} else
		{
			Toast.makeText(this, R.string.no_update_available, Toast.LENGTH_LONG).show();
		}
	}
}
