/*
 * Loads and shows an app-open ad whenever the whole app comes to the foreground. The constructor
 * registers for activity callbacks, which track the current activity and set isFinish when an
 * activity stops or is destroyed. It also registers for process lifecycle events, whose ON_START
 * clears isFinish and calls showAdIfAvailable. That method shows a cached ad under four hours old
 * or else calls fetchAd, and dismissing a shown ad clears the cache and fetches the next one.
 * Listener calls go to the optional AppOpenEvents set by addEvents, and setTimeOut runs a
 * countdown that load failure, show, failed show and dismiss cancel.
 */
package mitaza;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private final Application application;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    //istante in ms dell'ultimo caricamento dell'annuncio
    private long loadTime;

    /**
     * Set true only when the SDK reports the ad on screen and false on dismissal; while true,
     * showAdIfAvailable returns at once.
     */
    private boolean isShowingAd;
    /**
     * Blocks showAdIfAvailable; set by finish and by any activity stop or destroy, and cleared in
     * onStart.
     */
    private boolean isFinish;

    private String unitID;
    private AppOpenEvents events;
    /**
     * Countdown created by setTimeOut; stays null until that is called, and the callbacks that
     * cancel it then throw the caught NullPointerException.
     */
    private CountDownTimer cdt;
    private AdRequest adRequest;

    /**
     * Costruttore.
     *
     * @param myApplication classe Application da cui si vuole controllare tutto.
     */
    public AppOpenManager(Application myApplication, AdRequest adRequest, String unitID) {

        application = myApplication;
        // Activity callbacks keep currentActivity up to date, which showAdIfAvailable passes to
        // show.
        application.registerActivityLifecycleCallbacks(this);
        this.unitID = unitID;
        this.adRequest = adRequest;

        // Process-wide lifecycle: ON_START arrives when the app as a whole becomes visible, not
        // for each activity, and reaches onStart through the lifecycle adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        loadTime = 0;
        isShowingAd = false;
        isFinish = false;

    }

    public void addEvents (AppOpenEvents events)
    {
        this.events = events;
    }

    /**
     * Each tick reports whole seconds left, rounded down: 2500 ms remaining gives onTick(2). When
     * the time runs out, onTimeFinish is called.
     */
    public void setTimeOut(int second)
    {
        cdt = new CountDownTimer(second*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished > 0 && events != null) {
                    events.onTick((int) (millisUntilFinished / 1000L));
                }
            }
            @Override
            public void onFinish() {
                cdt.cancel();
                if (events != null)
                    events.onTimeFinish();
            }
        };
        cdt.start();
    }

    /**
     * Stops showing ads until the app next comes to the foreground.
     */
    public void finish()
    {
        isFinish = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        isFinish = false;
        showAdIfAvailable();
    }

    /**
     * Returns while a fresh ad is cached; otherwise starts an asynchronous load whose callback
     * stores the ad. A call made while an earlier load is still pending starts another load, since
     * only a stored ad stops it.
     */
    public void fetchAd() {

        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Stamps the load time that isAdAvailable compares against the four-hour
                        // limit.
                        loadTime = (new Date()).getTime();
                        // The catch absorbs the case where addEvents was never called and events
                        // is null.
                        try {
                            events.onLoaded();
                        }
                        catch (NullPointerException e)
                        {
                            //exception null pointer, implement event functions of appOpenAd
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        try
                        {
                            events.onFailedLoad();
                            // Runs only after the listener call returns, so when events is null
                            // the countdown is not cancelled here.
                            cdt.cancel();
                        }
                        catch (NullPointerException e)
                        {
                            //exception  implement event functions of appOpenAd
                        }
                    }
                };

        AdRequest request = getAdRequest();
        // Every load asks for a portrait-oriented ad.
        AppOpenAd.load(application, unitID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        try
        {
            events.onStartLoad();
        }
        catch (NullPointerException e)
        {
            //exception  implement event functions of appOpenAd
        }
    }

    /** Returns the ad request given to the constructor. */
    private AdRequest getAdRequest() {
        return adRequest;
    }

    public boolean isAdAvailable() {
        // A stored ad counts only if it was loaded less than 4 hours ago.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Example: numHours 4 gives a limit of 14,400,000 ms, so an ad loaded 3 h (10,800,000 ms) ago
     * passes and one loaded 5 h ago fails.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Stopping any activity sets isFinish, so no ad is shown until the app next comes to the
     * foreground.
     */
    @Override public void onActivityStopped(Activity activity) {
        isFinish = true;
        finish();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clearing currentActivity drops the reference to the destroyed activity; it is set again
        // when another activity starts or resumes.
        finish();
        isFinish = true;
        currentActivity = null;
    }

    /**
     * Does nothing while finished or already showing; shows the cached ad on currentActivity when
     * isAdAvailable is true; otherwise calls fetchAd. Nothing in the load callback shows the ad,
     * so a fetched ad waits for the next call here.
     */
    public void showAdIfAvailable()
    {
        if (isFinish)
        {
            return;
        }
        if (isShowingAd)
        {
            return;
        }
        if (!isShowingAd && isAdAvailable())
        {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null;
                    isShowingAd = false;
                    try
                    {
                        events.onDismiss();
                        cdt.cancel();
                    }
                    catch (NullPointerException e)
                    {
                        //exception  implement event functions of appOpenAd
                    }
                    // Prefetches the next ad right after dismissal so the next foreground start
                    // can show it.
                    fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // appOpenAd stays stored and isShowingAd stays false, so a later call can try
                    // the same ad again.
                    try
                    {
                        events.onFailedShow();
                        cdt.cancel();
                    }
                    catch (NullPointerException e)
                    {
                        //exception  implement event functions of appOpenAd
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                    try
                    {
                        events.onShow();
                        cdt.cancel();
                    }
                    catch (NullPointerException e)
                    {
                        //exception  implement event functions of appOpenAd
                    }
                }
            };

            // The callback is attached before show so every SDK event of this display reaches it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        }
        else
        {
            fetchAd();
        }
    }
}
