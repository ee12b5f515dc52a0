/*
 * A plain HTTP GET: hands the response body to the listener, or reports the failure.
 */
package com.teltavel.update;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocks on whichever thread calls run. The body stream goes to onStream, and I/O failures go to
 * onError.
 */
public class HttpFetcher implements Runnable {

    public interface Listener {
        void onStream(InputStream inputStream);

        void onError(Throwable e);
    }

    private final String url;
    private final Listener listener;

    public HttpFetcher(String url, Listener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 15 seconds and raises SocketTimeoutException, which is an
            // IOException, so it reaches onError.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            // Accepts only 2xx statuses: 204 passes because 204/100 is 2, while 404 fails because
            // 404/100 is 4.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            // The stream is closed when onStream returns, so the listener must finish reading it
            // inside that call.
            try (InputStream in = conn.getInputStream()) {
                listener.onStream(in);
            }
        } catch (IOException e) {
            listener.onError(e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
