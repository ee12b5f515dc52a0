/*
 * Robolectric tests of the TV home TvActivity in com.pro.cricztv. start builds a LaunchData from
 * stubs/backend/app.json with the whatsapp field overridden and passes it under "appDetail"; one
 * test instead goes through SplashActivity with the UI mode set to television. Helpers click views
 * and then idle the main looper, find the first row of a container's list, and search the view
 * tree for visible text. The tests check that each top-bar button leaves exactly one content
 * container visible, that search filters the list on screen, and that drawer items fire their
 * intents. They also check that a sports entry opens and backs out, and that saved favourites
 * appear.
 */
package com.pro.cricztv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import model.LaunchData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import util.AppUtils;


@RunWith(RobolectricTestRunner.class)
public class TvActivityTest {

    /** Starts the TV home the way SplashActivity does: a LaunchData of app.json under "appDetail". */
    private static TvActivity start(String whatsapp) throws Exception {
        // Read relative to the working directory; it is the same file the backend server serves.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/app.json")), "UTF-8"));
        // The value decides whether the drawer's WhatsApp item shows: "yes" keeps it and "No"
        // hides it, as the drawer test checks.
        json.put("whatsapp", whatsapp);
        LaunchData data = new LaunchData();
        data.fill(json);
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.pro.cricztv", TvActivity.class.getName());
        intent.putExtra("appDetail", data);
        // setup runs through resume, and idling then applies fragment transactions and posted
        // work.
        TvActivity activity = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and matches a TextView only if it is shown (it and all its ancestors
     * are visible) and its text contains the string, so text in hidden containers never counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /**
     * Idles after the click so any fragment switch it triggers is applied before the asserts.
     */
    private static void click(TvActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The first row of the list in that container. */
    private static View rowOf(TvActivity activity, int container) {
        // Assumes the container holds a rows_list with at least one bound child.
        return ((ViewGroup) activity.findViewById(container).findViewById(R.id.rows_list)).getChildAt(0);
    }

    private static View root(TvActivity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void opensFromTheSplashOnATvWithEventsAndTopBarButtonsSwitchContainers() throws Exception {
        StandInServer backend = StandInServer.backend(new File("stubs/backend"));
        StandInServer config = StandInServer.config(backend.url());
        System.setProperty("remoteconfig.url", config.url());
        TvActivity activity;
        try {
            // Television mode is set before the splash starts, so that the splash's next activity
            // is TvActivity.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                    .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            SplashActivityTest.idleUntil(splash::isFinishing);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(TvActivity.class.getName(), next.getComponent().getClassName());
            // Starts TvActivity with the splash's own intent, so its extras come from the backend
            // data.
            activity = Robolectric.buildActivity(TvActivity.class, next).setup().get();
            idle();
        } finally {
            backend.stop();
            config.stop();
            System.clearProperty("remoteconfig.url");
        }
        assertTrue(shows(root(activity), "India vs Australia"));

        // Pairs each top-bar button with the only container it should leave visible.
        int[][] buttonToContainer = {
                {R.id.cats_btn, R.id.cats_fragment_container},
                {R.id.sports_btn, R.id.sports_fragment_container},
                {R.id.fav_btn, R.id.fav_fragment_container},
                {R.id.events_btn, R.id.events_fragment_container}};
        // All six content containers, checked after every click.
        int[] containers = {R.id.events_fragment_container, R.id.sports_fragment_container, R.id.cats_fragment_container,
                R.id.fav_fragment_container, R.id.live_fragment_container, R.id.web_fragment_container};
        // Events is clicked last, so its container is the visible one for the Arsenal check below.
        for (int[] pair : buttonToContainer) {
            click(activity, pair[0]);
            for (int container : containers)
                assertEquals(container == pair[1], activity.findViewById(container).getVisibility() == View.VISIBLE);
        }
        assertTrue(shows(activity.findViewById(R.id.events_fragment_container), "Arsenal vs Chelsea"));

        click(activity, R.id.menu_btn);
        // The drawer slides in as it is drawn.
        for (int frame = 0; frame < 2; frame++) {
            // Each of the two rounds advances the clock by a second and draws the window into a
            // 320 by 480 bitmap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root(activity).draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void searchBoxFiltersTheVisibleListAsTypedAndOnEditorAction() throws Exception {
        TvActivity activity = start("yes");
        TextView box = activity.findViewById(R.id.search_view);
        // The search button toggles the box: this first click shows it, and the later one hides
        // it.
        click(activity, R.id.search_btn);
        assertEquals(View.VISIBLE, box.getVisibility());

        // Typing filters the events list live, with no editor action needed.
        box.setText("arsenal");
        idle();
        View events = activity.findViewById(R.id.events_fragment_container);
        assertTrue(shows(events, "Arsenal vs Chelsea"));
        assertFalse(shows(events, "India vs Australia"));

        // On the categories tab the editor action filters that list, not events.
        click(activity, R.id.cats_btn);
        box.setText("news");
        idle();
        // Idling after both the text change and the action lets either path update the list before
        // the checks.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        View cats = activity.findViewById(R.id.cats_fragment_container);
        assertTrue(shows(cats, "News"));
        assertFalse(shows(cats, "Sports"));

        // Closing the box clears it, and the lists show in full again.
        click(activity, R.id.search_btn);
        assertEquals(View.GONE, box.getVisibility());
        // Hidden text cannot match in shows, so seeing Sports again means the category list is
        // visible and unfiltered.
        assertTrue(shows(cats, "Sports"));
    }

    @Test
    public void drawerItemsFireTheirIntentsAndWhatsappHidesOnNo() throws Exception {
        TvActivity activity = start("yes");
        // Drawer items are fired through the navigation menu directly, without opening the drawer.
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.telegram, 0);
        Intent telegram = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals(activity.getString(R.string.telegram_url), telegram.getDataString());

        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/"));

        // Website swaps the events container for the web container.
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.website, 0);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_fragment_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.events_fragment_container).getVisibility());
        assertTrue(activity.binding.navigationView.getMenu().findItem(R.id.whatsapp).isVisible());

        // A second activity started with "No" hides the WhatsApp item; the check runs on that new
        // instance.
        assertFalse(start("No").binding.navigationView.getMenu().findItem(R.id.whatsapp).isVisible());
    }

    @Test
    public void sportsEntryOpensItsListAndBackStepsOut() throws Exception {
        TvActivity activity = start("yes");
        click(activity, R.id.sports_btn);
        // Tapping the first sports row opens the pending container listing its entries, including
        // "Final over".
        rowOf(activity, R.id.sports_fragment_container).performClick();
        idle();
        assertTrue(shows(activity.findViewById(R.id.pending_fragment_container), "Final over"));

        // Choosing an entry plays it outside the app.
        rowOf(activity, R.id.pending_fragment_container).performClick();
        // The first entry's stream URL is started as the data of an outside activity.
        assertEquals("https://example.com/cricket/hd.m3u8", shadowOf(activity).getNextStartedActivity().getDataString());

        // Kept so the test can check, after back, that the fragment was removed and not just
        // hidden.
        Fragment pending = activity.pendingRemoval;
        // The first back removes the pending fragment, clears pendingRemoval and returns to
        // sports.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNull(activity.pendingRemoval);
        assertFalse(pending.isAdded());
        assertEquals(View.GONE, activity.findViewById(R.id.pending_fragment_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sports_fragment_container).getVisibility());

        // The next back returns to events without finishing; only a back from events finishes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.events_fragment_container).getVisibility());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouritesTabListsTheMatchesSavedOnThePhoneHome() throws Exception {
        // Favourites are a JSON array of objects with title and url, stored before the activity
        // starts.
        AppUtils.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("favorites", "[{\"title\":\"Saved final\",\"url\":\"https://example.com/saved\"}]").apply();
        TvActivity activity = start("yes");
        click(activity, R.id.fav_btn);
        assertTrue(shows(activity.findViewById(R.id.fav_fragment_container), "Saved final"));
    }
}
