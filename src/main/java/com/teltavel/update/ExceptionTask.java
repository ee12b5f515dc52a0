/*
 * Posted to the main handler when the reply could not be read or parsed: reports the exception.
 */
package com.teltavel.update;

import android.content.Context;

public class ExceptionTask implements Runnable {

    private final Context context;
    private final Exception exception;

    public ExceptionTask(Context context, Exception exception) {
        this.context = context;
        this.exception = exception;
    }

    @Override
    public void run() {
        DownloadCallback.logException(context, exception);
    }
}
