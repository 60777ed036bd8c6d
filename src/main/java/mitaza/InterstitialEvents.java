/*
 * Callbacks InterstitialManager fires as an interstitial loads, shows or closes.
 */
package mitaza;

public interface InterstitialEvents {

    void onFailedLoad();
    void onLoaded();
    void onShow();
    void onDismiss();
    void onFailedShow();
}
