/*
 * Holds one process-wide flag recording whether internet connectivity was detected.
 */
package com.miroren.dialer;

public class ITelMobileDialerGUI
{
	public static boolean isInternetConnected;
}
