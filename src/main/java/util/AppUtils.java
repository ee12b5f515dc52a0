package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

/** The phone home's access to the app's stored settings, and its way out when a check fails. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The app's default preferences file, the one the splash writes to. */
    public static SharedPreferences getPreferences(Context context) {
        return AppHelper.getPrefs(context);
    }

    /** Ends the app's process. */
    public static void terminate() {
        Process.killProcess(Process.myPid());
    }
}
