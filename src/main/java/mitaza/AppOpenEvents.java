/*
 * Listener that AppOpenManager calls for ad load, show and dismiss steps and for countdown ticks.
 */
package mitaza;

public interface AppOpenEvents {

    void onFailedLoad();
    void onLoaded();
    void onShow();
    void onDismiss();
    void onFailedShow();
    void onGetResponse(String msg);

    void onStartLoad ();
    void onTick (int second);
    void onTimeFinish();
}
