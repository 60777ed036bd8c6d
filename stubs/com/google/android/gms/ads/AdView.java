// Stand-in for the Google Mobile Ads SDK (not served by Maven Central): a banner view that shows
// nothing; a load reports to its listener as the other stand-in ads do.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private AdListener adListener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener)
	{
		adListener = listener;
	}

	/**
	 * No request is sent; the listener gets a failure unless test fill is on.
	 */
	public void loadAd(AdRequest request)
	{
		MobileAds.post(new Runnable() {
			@Override
			public void run() {
				if (adListener == null)
					return;
				if (MobileAds.isTestFill())
					adListener.onAdLoaded();
				else
					adListener.onAdFailedToLoad(new LoadAdError(3, "No fill: no ad network here"));
			}
		});
	}
}
