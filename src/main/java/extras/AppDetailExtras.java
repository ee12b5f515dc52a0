package extras;

import android.content.Intent;

import model.AppDetail;

/** Reads the AppDetail an intent carries under "appDetail" (typed lookup, API 33 and up). */
public final class AppDetailExtras {
    private AppDetailExtras() {
    }

    public static AppDetail read(Intent intent) {
        return intent.getParcelableExtra("appDetail", AppDetail.class);
    }
}
