/*
 * Listener that BannerManager relays its AdView's ad events to.
 */
package mitaza;

public interface BannerEvents {

    void onFailedLoad();
    void onLoaded();
    void onShow();
    void onDismiss();
    void onImpression();
    void onClicked();

}
