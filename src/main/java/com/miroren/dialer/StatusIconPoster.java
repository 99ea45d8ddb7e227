/*
 * Runnable that, when run, sets the given activity's status icon image to the stored drawable
 * resource id.
 */
package com.miroren.dialer;

import android.widget.ImageView;

class StatusIconPoster implements Runnable
{
	private final AboutActivity activity;
	private final int icon;

	StatusIconPoster(AboutActivity activity, int icon)
	{
		this.activity = activity;
		this.icon = icon;
	}

	@Override
	public void run()
	{
		((ImageView) activity.findViewById(R.id.status_icon)).setImageResource(icon);
	}
}
