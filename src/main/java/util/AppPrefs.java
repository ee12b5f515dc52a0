package util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;

/** The TV screens' access to the app's stored settings (the same file as AppHelper's) and window. */
public final class AppPrefs {
    private AppPrefs() {
    }

    /** Gives the status and navigation bars the colour given (0: see-through). */
    public static void configureWindow(Activity activity, int barColor) {
        Window window = activity.getWindow();
        window.setStatusBarColor(barColor);
        window.setNavigationBarColor(barColor);
    }

    /** The stored api host; "https://error_pro.com" means none is known yet. */
    public static String getApiHost(Context context) {
        return AppHelper.getPrefs(context).getString("api_host", "https://error_pro.com");
    }

    public static SharedPreferences.Editor editor(Context context) {
        return AppHelper.getEditor(context);
    }
}
