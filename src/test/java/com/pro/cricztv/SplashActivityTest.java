/*
 * Robolectric tests of SplashActivity's launch against local HTTP servers from the standin
 * package. One server serves files under stubs/backend, and a config server points at the backend;
 * the config server's URL goes into the remoteconfig.url system property. Each test waits with
 * idleUntil for the splash to finish or to show its error view. It then checks the single
 * LaunchData extra on the MainActivity intent, or the error view's buttons. stopServers tears down
 * whatever a test started and clears the property.
 */
package com.pro.cricztv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import model.LaunchData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Set by every test and stopped after each one; config stays null in the test that uses a
     * stored host.
     */
    private StandInServer backend;
    private StandInServer config;

    @After
    public void stopServers() {
        backend.stop();
        if (config != null) {
            config.stop();
        }
        // Cleared so the config URL cannot carry over into the next test.
        System.clearProperty("remoteconfig.url");
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds in all, idling the main looper
     * each round so results posted from background work run; the final assert fails the test on
     * timeout.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void startServers() throws Exception {
        backend = StandInServer.backend(new File("stubs/backend"));
        // The config server is built from the backend URL, so the remote config leads the app to
        // that backend.
        config = StandInServer.config(backend.url());
        System.setProperty("remoteconfig.url", config.url());
    }

    /**
     * Requires exactly one extra and returns it as LaunchData, whatever its key.
     */
    private static LaunchData launchDataOf(Intent intent) {
        Bundle extras = intent.getExtras();
        assertEquals(1, extras.size());
        return (LaunchData) extras.get(extras.keySet().iterator().next());
    }

    @Test
    public void launchShowsVersionThenOpensMainActivityWithAppJson() throws Exception {
        startServers();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The version text must already end with 1.5 before loading finishes.
        assertTrue(((TextView) activity.findViewById(R.id.app_version_txt)).getText().toString().endsWith("1.5"));

        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        LaunchData data = launchDataOf(next);
        assertEquals(5, data.versionCode);
        assertTrue(data.eventsJson.contains("India vs Australia"));
        assertTrue(data.sportsJson.contains("Cricket HD"));
    }

    @Test
    public void storedHostIsLoadedWithoutRemoteConfig() throws Exception {
        backend = StandInServer.backend(new File("stubs/backend"));
        // With api_host already stored and no remoteconfig.url property set, the splash must reach
        // the backend directly.
        AppHelper.getEditor(RuntimeEnvironment.getApplication()).putString("api_host", backend.url()).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        idleUntil(splash::isFinishing);
        assertEquals(5, launchDataOf(shadowOf(splash).getNextStartedActivity()).versionCode);
    }

    @Test
    public void stoppedBackendEndsOnErrorViewWhoseButtonsWork() throws Exception {
        startServers();
        // The backend is stopped before launch, so its loads fail.
        backend.stop();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View error = activity.findViewById(R.id.error);
        View loading = activity.findViewById(R.id.loading_layout);

        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());
        // After the failures the error view shows, loading hides, and retryCount reads 3.
        assertEquals(3, activity.retryCount);

        activity.findViewById(R.id.tg_btn).performClick();
        assertEquals(activity.getString(R.string.telegram_url), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.web_btn).performClick();
        assertEquals(activity.getString(R.string.web_url), shadowOf(activity).getNextStartedActivity().getDataString());

        // A manual retry hides the error and shows loading again, then fails once more, raising
        // retryCount to 4.
        activity.findViewById(R.id.retry_btn).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(4, activity.retryCount);
    }
}
