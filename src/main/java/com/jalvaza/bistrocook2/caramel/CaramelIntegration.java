package com.jalvaza.bistrocook2.caramel;

import com.caramelads.sdk.CaramelAds;

/**
 * Shows a Caramel ad at the points the game chooses, when the SDK has one loaded.
 */
public class CaramelIntegration
{
	public static void showAds()
	{
		// Does nothing until the SDK reports an ad loaded.
		if (CaramelAds.isLoaded())
			CaramelAds.show();
	}
}
