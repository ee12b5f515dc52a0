/*
 * Posted to the main handler with the parsed update info: checks it and shows the update dialog.
 */
package com.teltavel.update;

import android.content.Context;

import org.json.JSONObject;

public class JsonResultTask implements Runnable {

    private final Context context;
    private final JSONObject result;

    public JsonResultTask(Context context, JSONObject result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public void run() {
        DownloadCallback.handleResult(context, result);
    }
}
