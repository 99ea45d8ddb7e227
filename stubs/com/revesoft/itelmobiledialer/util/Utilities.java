// Stand-in for the dialer library, which no registry serves: online while a non-loopback interface is up.
package com.revesoft.itelmobiledialer.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class Utilities
{
	public static boolean isInternetConnected()
	{
		try
		{
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
				if (networkInterface.isUp() && !networkInterface.isLoopback())
					return true;
		} catch (SocketException e)
		{
		}
		return false;
	}
}
