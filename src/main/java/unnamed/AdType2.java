/*
 * Ad formats, each carrying a display label such as "Banner" or "AppOpen".
 */
package unnamed;

public enum AdType2 {
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    NATIVE("Native"),
    APP_OPEN("AppOpen"),
    REWARDED("Rewarded");

    public final String label;

    AdType2(String str) {
        this.label = str;
    }
}
