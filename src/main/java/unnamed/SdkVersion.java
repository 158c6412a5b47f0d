/*
 * Reads the Android SDK level through reflection, once, when the class loads, so loading doesn't
 * fail where android.os.Build is absent. sdkInt stays null if the lookup throws, yields a
 * non-Integer, or gives a value of zero or less.
 */
package unnamed;

public final class SdkVersion {
    public static final SdkVersion INSTANCE = new SdkVersion();
    public static final Integer sdkInt;

    static {
        Integer boxed = null;
        try {
            Class buildVersion = Class.forName("android.os.Build$VERSION");
            Object sdk = buildVersion.getField("SDK_INT").get(null);
            if (sdk instanceof Integer) {
                boxed = (Integer) sdk;
            }
        } catch (Throwable e) {
            boxed = null;
        }
        boolean z = false;
        if (boxed != null) {
            if (boxed.intValue() > 0) {
                z = true;
            }
        }
        boxed = z ? boxed : null;
        sdkInt = boxed;
    }
}
