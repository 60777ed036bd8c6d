// Stand-in for the Google Mobile Ads SDK (not served by Maven Central): loads fail (no ad network)
// unless a test allows them; a loaded ad "shows" by reporting it to its content callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd
{
	private FullScreenContentCallback contentCallback;

	public static void load(Context context, String adUnitId, AdRequest request,
			final InterstitialAdLoadCallback callback)
	{
		MobileAds.post(new Runnable() {
			@Override
			public void run() {
				if (MobileAds.isTestFill())
					callback.onAdLoaded(new InterstitialAd());
				else
					callback.onAdFailedToLoad(new LoadAdError(3, "No fill: no ad network here"));
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback)
	{
		contentCallback = callback;
	}

	/** Nothing to draw here: the showing is logged and reported. */
	public void show(Activity activity)
	{
		Log.i("InterstitialAd", "shown on " + activity.getClass().getSimpleName());
		// Only the shown callback fires; Google's dismissed callback on close never comes here.
		MobileAds.post(new Runnable() {
			@Override
			public void run() {
				if (contentCallback != null)
					contentCallback.onAdShowedFullScreenContent();
			}
		});
	}
}
