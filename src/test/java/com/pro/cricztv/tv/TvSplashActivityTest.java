/*
 * Robolectric tests drive the TV splash screen against two local HTTP servers. start builds a
 * backend server from a folder and a config server from the backend's URL. It then publishes the
 * config server's URL in the remoteconfig.url system property and builds the activity. Each test
 * polls the main looper with idleUntil until one outcome appears: a handoff to TvActivity carrying
 * a parsed AppDetail, an update dialog when app.json serves versionCode 6, or the error layout
 * when the backend is down.
 */
package com.pro.cricztv.tv;

import static com.pro.cricztv.SplashActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.pro.cricztv.R;

import java.io.File;
import java.nio.file.Files;

import model.AppDetail;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TvSplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer backend;
    private StandInServer config;

    @After
    public void stopServers() {
        backend.stop();
        config.stop();
        // The property is JVM-wide, so without this a later test's remote-config fetch would still
        // read this test's URL of a stopped server.
        System.clearProperty("remoteconfig.url");
    }

    private TvSplashActivity start(File backendFolder) throws Exception {
        backend = StandInServer.backend(backendFolder);
        config = StandInServer.config(backend.url());
        // This is set before setup(), so the remote-config fetch the activity starts, which reads
        // this property, finds the server.
        System.setProperty("remoteconfig.url", config.url());
        return Robolectric.buildActivity(TvSplashActivity.class).setup().get();
    }

    @Test
    public void loadsAppDetailAndOpensTvActivity() throws Exception {
        // This is the checked-in backend folder; the assertions below expect its app.json to give
        // versionCode 5 and a "Sports 1" channel.
        TvSplashActivity activity = start(new File("stubs/backend"));

        // The splash finishes itself once it has started the next screen, so after this the next
        // started intent can be read.
        idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvActivity.class.getName(), next.getComponent().getClassName());
        // AppDetail arrives as a Parcelable extra under the key "appDetail".
        AppDetail appDetail = next.getParcelableExtra("appDetail");
        assertEquals(5, appDetail.versionCode);
        assertEquals(true, appDetail.channels.contains("Sports 1"));
    }

    @Test
    public void otherVersionShowsUpdateDialogWhoseButtonsOpenItsLinks() throws Exception {
        // The backend root here is a temporary folder holding only this app.json, with versionCode
        // 6 and two links.
        Files.write(folder.newFile("app.json").toPath(), ("{\"versionCode\": 6, \"updateUrl\": \"https://example.com/app.apk\","
                + " \"webUrl\": \"https://example.com/site\"}").getBytes());
        TvSplashActivity activity = start(folder.getRoot());

        // The poll goes on until the dialog fragment is attached under the tag "UpdateDialog".
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialog")).requireView();
        // The splash animation is hidden while the update dialog shows.
        assertEquals(View.GONE, activity.findViewById(R.id.splash_anim_view).getVisibility());
        dialog.findViewById(R.id.update_btn).performClick();
        // Each button starts a view intent whose data is the matching URL from app.json.
        assertEquals("https://example.com/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.update_web_btn).performClick();
        assertEquals("https://example.com/site", shadowOf(activity).getNextStartedActivity().getDataString());
        // Exactly two intents were started, one per button, and no third one is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void stoppedBackendEndsOnErrorLayoutWhoseButtonsWork() throws Exception {
        // The empty folder serves no app.json, and the backend is stopped right after setup, so
        // the app's requests fail.
        TvSplashActivity activity = start(folder.getRoot());
        backend.stop();
        View error = activity.findViewById(R.id.error);

        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        activity.findViewById(R.id.tg_btn).performClick();
        // The expected URLs are read from the activity's own fields, so the test follows whatever
        // they hold.
        assertEquals(activity.telegramUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.web_btn).performClick();
        assertEquals(activity.telegramLinkUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        // Retry hides the error at once; the new attempt then fails again against the stopped
        // backend and the error shows again.
        activity.findViewById(R.id.retry_btn).performClick();
        assertEquals(View.GONE, error.getVisibility());
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
    }
}
