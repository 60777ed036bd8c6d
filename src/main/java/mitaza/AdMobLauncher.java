/*
 * Starts the Mobile Ads SDK for an application and builds one shared AdRequest. It then creates
 * one manager each for app-open, interstitial and banner ads, which callers reach through the
 * getters.
 */
package mitaza;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMobLauncher {

    /**
     * Static, so each new launcher replaces the request built by earlier ones; each manager keeps
     * the reference it was given in its constructor.
     */
    private static AdRequest adRequest;
    private InterstitialManager interstitialManager;
    private AppOpenManager appOpenManager;
    private AppOpenManager intentAppOpenManager;
    private BannerManager bannerManager;


    public AdMobLauncher(Application application) {
        // The completion listener is empty, so nothing waits for initialization; the managers
        // below are built as soon as the call returns.
        MobileAds.initialize(application, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adRequest = new AdRequest.Builder().build();
        appOpenManager = new AppOpenManager(application, adRequest, "ca-app-pub-3940256099942544/3419835294");

        interstitialManager = new InterstitialManager(application, adRequest, "YOUR_INTERSTITIAL_AD_UNIT_ID");

        bannerManager = new BannerManager(adRequest, "ca-app-pub-3940256099942544/6300978111");
    }


    public InterstitialManager getInterstitialManager ()
    {
        return interstitialManager;
    }
    
    public AppOpenManager getAppOpen ()
    {
        return appOpenManager;
    }

    public BannerManager getBanner()
    {
        return bannerManager;
    }
}
