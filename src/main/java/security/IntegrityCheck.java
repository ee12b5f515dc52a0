package security;

import android.os.Build;

import java.io.File;

/** Whether the app runs on a real, unrooted device; checked once, when the class is first used. */
public final class IntegrityCheck {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/system/app/Superuser.apk",
            "/system/bin/failsafe/su", "/system/sd/xbin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su"};

    public static final boolean emulatorCheckPassed = !isEmulator();
    public static final boolean rootCheckPassed = !isRooted();

    private IntegrityCheck() {
    }

    /** The marks that the stock emulators and the common emulator products leave in the build values. */
    static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator");
    }

    /** A build signed with test keys, or an su binary or Superuser app in one of its usual places. */
    static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
