/*
 * Gives the private preferences file named after the package plus "_preferences", the name Android
 * uses for the default file.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings (the default preferences file). */
public final class AppHelper {
    private AppHelper() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, whose changes take effect only after apply or commit.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }
}
