/*
 * Posted to the main handler when the fetch failed: shows the error dialog.
 */
package com.teltavel.update;

import android.content.Context;

public class ErrorReportTask implements Runnable {

    private final Context context;
    private final Throwable error;

    public ErrorReportTask(Context context, Throwable error) {
        this.context = context;
        this.error = error;
    }

    @Override
    public void run() {
        DownloadCallback.showThrowable(context, error);
    }
}
