/*
 * Receives the body of the update-info request, parses it as JSON and posts the result to the main
 * handler as a JsonResultTask, so the dialog code runs on the main thread. Read or parse failures,
 * and errors the fetcher reports, are posted as error tasks, but only while UiHelper.getInstance
 * is non-null. The static methods are entry points that take the context explicitly and forward to
 * other classes.
 */
package com.teltavel.update;

import android.content.Context;

import com.teltavel.UiHelper;
import com.teltavel.AndroidUtils;
import com.teltavel.UiHelper2;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Download တစ်ခုအတွက် callback
 */
public class DownloadCallback implements HttpFetcher.Listener {

    public final Context context;

    public DownloadCallback( Context context) {
        this.context = context;
    }

    /**
     * Only IOException and JSONException are caught; any other exception thrown while reading or
     * parsing is not posted.
     */
    @Override
    public void onStream(final InputStream inputStream) {
        try {
            String jsonString = UiHelper2.readStream(inputStream);
            final JSONObject json = new JSONObject(jsonString);

            UiHelper2.post(AndroidUtils.getMainHandler(), new JsonResultTask(AndroidUtils.getContextOf(this), json));
        } catch (final IOException | JSONException e) {
            if (UiHelper.getInstance() != null) {
                UiHelper2.post(AndroidUtils.getMainHandler(), new ExceptionTask(AndroidUtils.getContextOf(this), e));
            }
        }
    }

    @Override
    public void onError(final Throwable e) {
        if (UiHelper.getInstance() != null) {
            UiHelper2.post(AndroidUtils.getMainHandler(), new ErrorReportTask(AndroidUtils.getContextOf(this), e));
        }
    }

    public static void handleResult(Context context, JSONObject result) {
        UiHelper.checkForUpdate(context, result);
    }

    public static void logException(Context context, Exception e) {
        UiHelper.reportException(context, e);
    }

    public static void showThrowable(Context context, Throwable throwable) {
        AndroidUtils.showErrorDialog(context, throwable);
    }

    public static void logThrowable(Context context, Throwable e) {
        UpdateDialogHelper.logThrowable(context, e);
    }

    public static void showUpdateInfo(Context context, JSONObject result) {
        AndroidUtils.showUpdateInfo(context, result);
    }

    public static void logError(Context context, Exception e) {
        UpdateDialogHelper.logThrowable(context, e);
    }
}
