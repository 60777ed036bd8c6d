// Stand-in for the Google Mobile Ads SDK (not served by Maven Central): loads fail (no ad network)
// unless a test allows them; a loaded ad "shows" by reporting it to its content callback.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AppOpenAd
{
	public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

	private FullScreenContentCallback contentCallback;

	public abstract static class AppOpenAdLoadCallback
	{
		public void onAdLoaded(AppOpenAd ad) {}

		public void onAdFailedToLoad(LoadAdError loadAdError) {}
	}

	public static void load(Context context, String adUnitId, AdRequest request, int orientation,
			final AppOpenAdLoadCallback callback)
	{
		MobileAds.post(new Runnable() {
			@Override
			public void run() {
				if (MobileAds.isTestFill())
					callback.onAdLoaded(new AppOpenAd());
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
		Log.i("AppOpenAd", "shown on " + activity.getClass().getSimpleName());
		// Only the shown callback fires; the dismissed callback that Google's SDK sends on close
		// never comes.
		MobileAds.post(new Runnable() {
			@Override
			public void run() {
				if (contentCallback != null)
					contentCallback.onAdShowedFullScreenContent();
			}
		});
	}
}
