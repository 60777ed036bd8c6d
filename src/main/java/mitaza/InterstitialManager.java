/*
 * Loads an interstitial ad and shows it on a given activity. addEvents starts the load, and its
 * callback stores the ad, sets isLoaded and attaches the full-screen callback that relays show and
 * dismiss events. show displays the stored ad. No shown code reloads after display or dismissal,
 * so each further ad needs another addEvents call.
 */
package mitaza;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialManager {

    /**
     * Holds the loaded ad; cleared when it is shown, dismissed or fails to load, so show finds
     * null afterwards.
     */
    private InterstitialAd interstitial;
    private Application application;
    private AdRequest adRequest;
    private String unitID;
    private boolean isLoaded;
    private boolean isShowingAd;

    public InterstitialManager (Application application,AdRequest adRequest, String unitID)
    {
        this.application = application;
        this.adRequest = adRequest;
        this.unitID = unitID;
        isLoaded = false;
        isShowingAd = false;
    }


    /**
     * Does nothing while isShowingAd is set or when no ad is stored, for example before the load
     * started by addEvents has finished.
     */
    public void show (Activity activity)
    {
        if (isShowingAd)
            return;

        if (interstitial != null) {
            interstitial.show(activity);
            // Set as soon as show is requested, before the SDK confirms the ad is on screen.
            isShowingAd = true;
        }
    }

    public boolean isLoaded()
    {
        return isLoaded;
    }

    /**
     * Each call starts a new load with the stored request and unit ID, and only that load's
     * callbacks use the events passed in.
     */
    public void addEvents (InterstitialEvents events)
    {
        InterstitialAd.load(application, unitID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        interstitial = interstitialAd;

                        try
                        {
                            // isLoaded is set before the listener call, so it holds even when
                            // events is null and the call throws.
                            isLoaded = true;
                            events.onLoaded();
                        } catch (
                                NullPointerException e) {
                            //exception  implement event functions of interstitial
                        }

                        // Attached at load time, before any show, so the first display already
                        // reports to events.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitial = null;
                                try
                                {
                                    events.onDismiss();
                                }
                                catch (NullPointerException e)
                                {
                                    //exception  implement event functions of interstitial
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    events.onFailedShow();
                                } catch (
                                        NullPointerException e) {
                                    //exception  implement event functions of interstitial
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent ()
                            {
                                // Clearing the reference once the ad is on screen means show
                                // cannot display the same ad again.
                                interstitial = null;
                                try
                                {
                                    events.onShow();
                                }
                                catch (NullPointerException e)
                                {
                                    //exception  implement event functions of interstitial
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves interstitial null, so show does nothing until
                        // another addEvents call loads an ad.
                        interstitial = null;
                        try
                        {
                            events.onFailedLoad();
                        }
                        catch (NullPointerException e)
                        {
                            //exception  implement event functions of interstitial
                        }
                    }
                });
    }

}
