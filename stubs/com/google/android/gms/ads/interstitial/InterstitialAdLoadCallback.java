// Stand-in for the Google Mobile Ads SDK (not served by Maven Central).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback
{
	public void onAdLoaded(InterstitialAd interstitialAd) {}

	public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {}
}
