// Stand-in for the dialer's SIP library, which no registry serves.
package com.revesoft.itelmobiledialer.signalling;

public class SIPProvider
{
	public static String registrationStatus = "";
	private static final Configuration configuration = new Configuration();

	public static Configuration getConfiguration()
	{
		return configuration;
	}

	public static class Configuration
	{
		public boolean VOIP = true;
	}
}
