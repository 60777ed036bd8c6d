// Stand-in for the Google Mobile Ads SDK (not served by Maven Central); no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initialisation, and the one switch of the stand-in: whether ad loads succeed. With no ad network
 * they fail, unless a test's own call allows them.
 */
public class MobileAds
{
	private static boolean testFill = false;

	public static void initialize(Context context, final OnInitializationCompleteListener listener)
	{
		post(new Runnable() {
			@Override
			public void run() {
				// The status passed on has no adapter entries, unlike Google's.
				listener.onInitializationComplete(new InitializationStatus() {});
			}
		});
	}

	/** For tests only: lets the following loads succeed (true) or fail (false, the default). */
	public static void setTestFill(boolean fill)
	{
		testFill = fill;
	}

	public static boolean isTestFill()
	{
		return testFill;
	}

	/** SDK callbacks come on the main thread, after the call that caused them has returned. */
	public static void post(Runnable r)
	{
		new Handler(Looper.getMainLooper()).post(r);
	}
}
