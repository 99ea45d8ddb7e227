/*
 * Runnable that, when run, sets the given activity's registration status text to the stored
 * message.
 */
package com.miroren.dialer;

import android.widget.TextView;

class MessagePoster implements Runnable
{
	private final AboutActivity activity;
	private final String message;

	MessagePoster(AboutActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run()
	{
		((TextView) activity.findViewById(R.id.registration_status)).setText(message);
	}
}
