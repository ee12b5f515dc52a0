/*
 * Runs on the update thread: fetches the update info from the given address.
 */
package com.teltavel.update;

import android.content.Context;

public class UpdateRunnable implements Runnable {

    private final String url;
    private final Context context;

    public UpdateRunnable(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        UpdateDialogs.onFetch(url, context);
    }
}
