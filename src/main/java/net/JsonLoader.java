/*
 * Each load call starts a new thread that sends a GET, reads the whole body and parses it as a
 * JSONObject. It then posts exactly one callback to the main looper: onLoaded with the object, or
 * onFailed with the exception.
 */
package net;

import android.content.Context;
import android.os.Handler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/** Loads a JSON object over HTTP GET on a background thread and hands it to a listener on the main thread. */
public final class JsonLoader {
    public interface Listener {
        void onLoaded(JSONObject json);

        void onFailed(Exception error);
    }

    private JsonLoader() {
    }

    /** useCaches: whether the response may come from the HTTP cache. */
    public static void load(Context context, final String url, final Listener listener, final boolean useCaches) {
        // The handler uses the context's main looper, so callbacks run on the main thread
        // whichever thread called load.
        final Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                Exception error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setUseCaches(useCaches);
                    try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                        // The "\A" delimiter makes next() return the whole stream as one token. An
                        // empty body throws NoSuchElementException, which ends in onFailed.
                        json = new JSONObject(scanner.useDelimiter("\\A").next());
                    } finally {
                        // Disconnects in finally, so the connection is released even when reading
                        // or parsing fails.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    error = e;
                }
                // Final copies, because the anonymous Runnable below can only capture final
                // locals.
                final JSONObject result = json;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            listener.onLoaded(result);
                        } else {
                            listener.onFailed(failure);
                        }
                    }
                });
            }
        }).start();
    }
}
