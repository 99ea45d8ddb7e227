/*
 * Robolectric tests that drive the dialer through broadcasts, activity setup and clicks, then
 * check started intents, view text, icon resources and captured broadcasts. The start helper
 * builds the about screen and registers a local receiver that appends matching broadcasts to a
 * list, so start must run before any assertion on that list. Helpers idle the main looper after
 * each action so queued work runs before results are read. Static fields on the dialer flag and
 * the SIP provider persist between tests and are set directly to steer state.
 */
package com.miroren.dialer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.*;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;
import com.revesoft.itelmobiledialer.util.Utilities;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Collects local broadcasts, in arrival order, caught by the receiver registered in start.
	 */
	private final List<Intent> broadcasts = new ArrayList<>();
	private Activity about;

	private Intent boot()
	{
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		// Each call takes one started activity off the queue, so it returns null when the boot
		// broadcast starts nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	private void start()
	{
		about = Robolectric.setupActivity(AboutActivity.class);
		IntentFilter filter = new IntentFilter("com.miroren.dialerguiintent");
		filter.addAction("splash_intent");
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				broadcasts.add(intent);
			}
		}, filter);
	}

	private Intent click(int id)
	{
		View view = about.findViewById(id);
		(view != null ? view : ShadowDialog.getLatestDialog().findViewById(id)).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(about).getNextStartedActivity();
	}

	private String text(int id)
	{
		return ((TextView) about.findViewById(id)).getText().toString();
	}

	private int icon()
	{
		return shadowOf(((ImageView) about.findViewById(R.id.status_icon)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void bootStartsRootActivityUnlessAutostartHoldsAnotherId()
	{
		assertEquals(RootActivity.class.getName(), boot().getComponent().getClassName());
		// An empty-string autostart value still lets boot start an activity, while an integer zero
		// stops it.
		app.getSharedPreferences("MobileDialer", 0).edit().putString("autostart", "").commit();
		assertNotNull(boot());
		app.getSharedPreferences("MobileDialer", 0).edit().putInt("autostart", 0).commit();
		assertNull(boot());
	}

	@Test
	public void launcherStartOpensAboutScreenWithVersion()
	{
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(RootActivity.class.getName(), launch.getComponent().getClassName());
		// The intent RootActivity fired is reused to build the about screen.
		Intent next = shadowOf(Robolectric.buildActivity(RootActivity.class, launch).setup().get()).getNextStartedActivity();
		assertEquals(Utilities.isInternetConnected(), ITelMobileDialerGUI.isInternetConnected);
		about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
		assertEquals("Version 1.0", text(R.id.aboutAppVersion));
	}

	@Test
	public void statusShowsStateRefreshesAndHidesWithoutVoip()
	{
		ITelMobileDialerGUI.isInternetConnected = false;
		SIPProvider.registrationStatus = "Off";
		start();
		assertEquals(R.drawable.inactive, icon());
		assertEquals("Off", text(R.id.registration_status));
		ITelMobileDialerGUI.isInternetConnected = true;
		SIPProvider.registrationStatus = "On";
		// A local broadcast on this action makes the screen reread the changed static values.
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.revesoft.dialer.dialpad_intent_filter"));
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.active, icon());
		assertEquals("On", text(R.id.registration_status));
		// VOIP is off only while start builds the screen, then restored so later tests see it on.
		SIPProvider.getConfiguration().VOIP = false;
		start();
		SIPProvider.getConfiguration().VOIP = true;
		assertEquals(View.INVISIBLE, about.findViewById(R.id.registration_status).getVisibility());
	}

	@Test
	public void shareAndPageButtonsOpenTheirIntents()
	{
		start();
		Intent send = click(R.id.share_button).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("I call with Mobile Dialer.", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Mobile Dialer", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://www.facebook.com/", click(R.id.facebookpagelink_button).getDataString());
		assertEquals("https://twitter.com/", click(R.id.twitterpagelink_button).getDataString());
	}

	@Test
	public void contactUsButtonsSendRequestsAndCloseTheDialog()
	{
		start();
		Intent email = null;
		for (int button : new int[] { R.id.contact_us_call_button, R.id.contact_us_sms_button, R.id.contact_us_ims_button, R.id.contact_us_email_button })
		{
			click(R.id.contactus_button);
			// Only the last returned intent is kept, which is the email button's because it runs
			// last.
			email = click(button);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		String[] extras = { "startcall", "startsms", "startims" };
		for (int i = 0; i < 3; i++)
			assertEquals("+10000000000", broadcasts.get(i).getStringExtra(extras[i]));
		assertEquals("support@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void updateIsRequestedOnlineAndRefusedOffline()
	{
		start();
		click(R.id.update_button);
		// The outcome depends on the host's connectivity check, so only one branch runs in a given
		// environment.
		if (Utilities.isInternetConnected())
			assertTrue(broadcasts.get(0).hasExtra("check_for_update"));
		else
			assertEquals("No update available", ShadowToast.getTextOfLatestToast());
	}
}
