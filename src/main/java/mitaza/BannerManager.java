/*
 * Builds a banner AdView sized from the screen of a given activity, loads it with the shared
 * request, and relays its ad events to a BannerEvents listener. setActivity must run before
 * addEvents and getAdView, since it creates the view they use. Each setActivity call makes a new
 * AdView, replacing the old one and dropping its listener.
 */
package mitaza;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerManager {

    private Activity activity;
    private Point point;

    /**
     * Height divisors for setActivity: the banner gets the screen height in dp divided by this
     * value, so a larger constant gives a shorter banner.
     */
    public static final int BIG_BANNER = 3;
    public static final int MIDDLE_BANNER = 6;
    public static final int SMALL_BANNER = 10;

    private AdView banner;
    private String unitID;
    private AdRequest adRequest;

    public BannerManager (AdRequest adRequest, String unitID)
    {
        this.unitID = unitID;
        this.adRequest = adRequest;
    }

    public void setActivity (Activity activity, int div)
    {
        this.activity = activity;
        point = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(point);
        banner = new AdView(activity);
        DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(display);
        float widthPixels = display.widthPixels;
        float density = display.density;
        // Width in dp: a 1080 px wide screen at density 2.75 gives 392 dp, the full screen width.
        int adWidth = (int) (widthPixels / density);

        float heightPixel = display.heightPixels;
        // Height in dp the same way: 2340 px at density 2.75 gives 850 dp.
        int adHeight = (int) (heightPixel / density);

        // With MIDDLE_BANNER (6), 850 dp becomes 141 dp by integer division, giving a 392 x 141
        // banner; a div of 0 throws ArithmeticException.
        AdSize adSize = new AdSize(adWidth, adHeight/div);
        banner.setAdSize(adSize);
        banner.setAdUnitId(unitID);
        // Loading starts before any listener is attached, so a load that completes before
        // addEvents runs is not reported.
        banner.loadAd(adRequest);
    }

    /**
     * Throws NullPointerException if setActivity has not created banner yet. Each override calls
     * the AdListener super method first, then forwards to events; a null events is absorbed by the
     * catch.
     */
    public void addEvents (BannerEvents events)
    {
        banner.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                try
                {
                    events.onDismiss();
                }
                catch (NullPointerException e)
                {
                    //exception  implement event functions of banner
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                try {
                    events.onFailedLoad();
                }
                catch (NullPointerException e)
                {
                    //exception  implement event functions of banner
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                try
                {
                    events.onShow();
                }
                catch (NullPointerException e)
                {
                    //exception  implement event functions of banner
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    events.onLoaded();
                } catch (
                        NullPointerException e) {
                    //exception  implement event functions of banner
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try
                {
                    events.onClicked();
                }
                catch (NullPointerException e)
                {
                    //exception  implement event functions of banner
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                try
                {
                    events.onImpression();
                }
                catch (NullPointerException e)
                {
                    //exception  implement event functions of banner
                }
            }
        });
    }

    /**
     * Returns null until setActivity has run.
     */
    public AdView getAdView()
    {
        return banner;
    }
}
