/*
 * Robolectric tests of tv.TvActivity, driven mostly by D-pad key events. start fills an AppDetail
 * from a possibly edited app.json and passes it under "appDetail". idle advances the main looper
 * clock by 500 ms, so every press also moves timers such as the auto-close dialog's countdown.
 * selected reads the selection index of whichever CardsFragment is active, and named builds
 * numbered item lists of a chosen size. The tests walk the tabs, categories and channels, check
 * wrap-around moves in rows of four, and check that a long events list scrolls with its selection.
 */
package com.pro.cricztv.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pro.cricztv.R;

import fragments.CardsFragment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import model.AppDetail;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TvActivityTest {

    private static JSONObject sample() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/app.json")), "UTF-8"));
    }

    /** Starts the screen as tv/TvSplashActivity does, with the AppDetail of the given app.json. */
    private static TvActivity start(JSONObject json) {
        AppDetail detail = new AppDetail();
        detail.fill(json);
        Intent intent = new Intent().putExtra("appDetail", detail);
        TvActivity activity = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the clock by 500 ms and runs the tasks due by then, not just those already
        // ready.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends a down and then an up for each key, idling after each pair.
     */
    private static void press(TvActivity activity, int... keys) {
        for (int key : keys) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            idle();
        }
    }

    private static int selected(TvActivity activity) {
        // Valid only while the active fragment is a CardsFragment.
        return ((CardsFragment<?>) activity.app.activeFragment).adapter.selectedIndex;
    }

    private static boolean shown(TvActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static JSONArray named(String key, int count) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < count; i++) {
            items.put(new JSONObject().put(key, "Item " + i).put("url", "https://example.com/" + i));
        }
        return items;
    }

    @Test
    public void countsDownShowsEventsAndWalksTabsCategoriesAndChannels() throws Exception {
        TvActivity activity = start(sample());
        // start opens a countdown dialog that reads 5 after start's idle and 3 two seconds later.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView count = dialog.findViewById(R.id.dialog_count_down_txt);
        assertEquals("Auto close in: 5", count.getText().toString());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("Auto close in: 3", count.getText().toString());

        assertTrue(shown(activity, R.id.events_fragment_container));
        // The first event is selected on start.
        assertEquals("India vs Australia", activity.eventsFragment.adapter.selectedEventHolder.name.getText().toString());
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2, selected(activity));
        // Down from index 2 wraps to 0, and up from 0 returns to 2.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, selected(activity));
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(2, selected(activity));

        // Right from the events tab moves to categories and marks that tab as selected.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(shown(activity, R.id.categories_fragment_container));
        assertFalse(shown(activity, R.id.events_fragment_container));
        assertEquals(View.VISIBLE, activity.binding.tabCatsSelected.getVisibility());

        // Center opens the selected category's channels and hides the nav bar.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(shown(activity, R.id.channels_fragment_container));
        assertFalse(shown(activity, R.id.nav));
        // Right selects the next channel, and center plays it with ACTION_VIEW on its URL.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/ch/s2.m3u8", view.getDataString());

        // Each back steps out one level: from channels to categories with nav shown again, then to
        // events.
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(shown(activity, R.id.categories_fragment_container));
        assertTrue(shown(activity, R.id.nav));
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(shown(activity, R.id.events_fragment_container));

        // Three more seconds close the dialog.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void categoriesMoveByRowsOfFourAndWrapWhenThereAreSeveralRows() throws Exception {
        JSONObject json = sample();
        // Ten categories named Item 0 to Item 9; only 0 and 9 get channels, eight and two.
        JSONArray categories = named("name", 10);
        categories.getJSONObject(0).put("channels", named("name", 8));
        categories.getJSONObject(9).put("channels", named("name", 2));
        TvActivity activity = start(json.put("channels", categories));
        // Clicking the tab opens categories directly, without keys.
        activity.binding.tabCats.performClick();
        idle();
        assertTrue(shown(activity, R.id.categories_fragment_container));

        // Down moves one row of four, 0 to 4 and then 8, and down from the last row wraps to 0; up
        // from 0 goes to 9, the last category.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(4, selected(activity));
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, selected(activity));
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(9, selected(activity));

        // Nine's two channels make one row: no wrap, down goes to the last and up to the first.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, selected(activity));
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, selected(activity));

        // Back to the categories, down wraps 9 to 0; zero's eight channels make two rows of six:
        // up and left from 0 wrap to 7, down from 7 to 0.
        press(activity, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(7, selected(activity));
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, selected(activity));
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(7, selected(activity));
    }

    @Test
    public void longEventListScrollsWithTheSelectionAndUpOnItsFirstAndTheTabsSwitchTabs() throws Exception {
        TvActivity activity = start(sample().put("events", named("title", 30)));
        // Up from the events tab moves to categories, and fast-forward brings events back.
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(shown(activity, R.id.categories_fragment_container));
        press(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertTrue(shown(activity, R.id.events_fragment_container));
        // Past the last shown card the list scrolls and the selection follows.
        for (int i = 0; i < 12; i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(12, selected(activity));
        // A first visible position above 0 shows that the list itself scrolled, not just the
        // selection.
        assertTrue(activity.eventsFragment.layoutManager.findFirstVisibleItemPosition() > 0);
        // Tab clicks set eventsShown directly: true for events and false for categories.
        activity.binding.tabEvents.performClick();
        assertTrue(activity.eventsShown);
        activity.binding.tabCats.performClick();
        assertFalse(activity.eventsShown);
    }
}
