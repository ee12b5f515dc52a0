package helpers;

import android.content.Intent;

import model.LaunchData;

/** Reads what the splash hands to the phone home. */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** The LaunchData under "appDetail", read with its class (API 33 and up), or null. */
    public static LaunchData getLaunchData(Intent intent) {
        return intent.getParcelableExtra("appDetail", LaunchData.class);
    }
}
