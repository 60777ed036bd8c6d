// Stand-in for the CaramelAds SDK (not served by Maven Central). With no ad network here no ad is
// ever loaded, so nothing is shown.
package com.caramelads.sdk;

public class CaramelAds
{
	public static boolean isLoaded()
	{
		return false;
	}

	public static void show()
	{
	}
}
