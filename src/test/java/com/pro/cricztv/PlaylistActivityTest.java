/*
 * Robolectric tests of PlaylistActivity, whose entries live as "name*path" strings in the
 * "play_list" string set of the "DataPreferences" preferences. Helpers seed or read that set,
 * start the screen with a share URL extra, and count or lay out the list rows. The pick helper
 * clicks the add button and answers the document picker it launches. The tests cover importing
 * files from file and content URIs, search filtering, sharing, opening and deleting rows,
 * refreshing, cancelled picks, and back handling while the search fragment is shown.
 */
package com.pro.cricztv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import o5.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {

    /**
     * Reads the set the activity writes, or an empty set when the key is absent; callers only read
     * it.
     */
    private static Set<String> entries() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DataPreferences", 0)
                .getStringSet("play_list", new HashSet<String>());
    }

    /**
     * Replaces the whole set, and duplicate strings collapse in the HashSet; commit writes
     * synchronously, so an activity started next sees the entries.
     */
    private static void store(String... entries) {
        RuntimeEnvironment.getApplication().getSharedPreferences("DataPreferences", 0).edit()
                .putStringSet("play_list", new HashSet<>(Arrays.asList(entries))).commit();
    }

    /** Starts the screen the way the phone home's drawer does. */
    private static PlaylistActivity start() {
        // The share test later expects this exact URL as the sent text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistActivity.class)
                .putExtra("shareUrl", "https://example.org/get-the-app");
        // setup runs create, start and resume; idling the main looper then runs work the activity
        // posted, so the list is filled on return.
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles first so that adapter updates posted by filtering, picking or deleting are counted.
     */
    private static int shown(PlaylistActivity activity) {
        shadowOf(getMainLooper()).idle();
        return activity.binding.recyclerView.getAdapter().getItemCount();
    }

    /**
     * Measures and lays out the list at an exact 480 by 800, so it binds the visible rows as child
     * views the tests can read.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Serves picked documents the way the system picker's providers do: from a file descriptor. */
    public static class Picks extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        /**
         * The remaining provider operations are not used by the tests and return null or zero.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Clicking add must launch an ACTION_GET_CONTENT picker for a result; the picked URI comes
     * back as the result data with RESULT_OK, and idling lets the copy, the toast and the list
     * reload finish.
     */
    private static void pick(PlaylistActivity activity, Uri picked) {
        activity.binding.addButton.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsImportsFiltersAndShares() throws Exception {
        // Each row's name is the part before the asterisk, as the names check below shows.
        store("Cricket*/sdcard/cricket.m3u", "Football*/sdcard/football.m3u");
        PlaylistActivity activity = start();
        RecyclerView list = activity.binding.recyclerView;
        assertEquals(2, shown(activity));
        layOut(list);
        // Collected into a set because row order is not asserted.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.playlist_name)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Cricket", "Football")), names);

        // Creates a one-line playlist in the cache dir, imported first through a file URI and then
        // through the Picks provider.
        File picked = new File(activity.getCacheDir(), "tennis.m3u");
        try (FileWriter w = new FileWriter(picked)) {
            w.write("#EXTM3U\n");
        }
        pick(activity, Uri.fromFile(picked));
        File dir = activity.getExternalFilesDir(null);
        // The import copies the file into the app's external files dir under its own name and
        // toasts that name.
        assertTrue(new File(dir, "tennis.m3u").exists());
        assertEquals("Saved tennis.m3u", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shown(activity));
        Robolectric.setupContentProvider(Picks.class, "picks");
        // Importing the same name again, now through the provider, must not overwrite: the copy is
        // saved as 1_tennis.m3u, and its entry keeps the name tennis.m3u with the new path.
        pick(activity, Uri.parse("content://picks/tennis.m3u"));
        File second = new File(dir, "1_tennis.m3u");
        assertTrue(second.exists());
        assertTrue(entries().contains("tennis.m3u*" + second.getAbsolutePath()));
        assertEquals(4, shown(activity));

        Menu menu = activity.binding.toolbar.getMenu();
        // The toolbar menu here has no favourites item.
        assertNull(menu.findItem(R.id.fav));
        menu.findItem(R.id.search).expandActionView();
        // Expanding search hides share until the search view collapses.
        assertFalse(menu.findItem(R.id.share).isVisible());
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        // "TENN" matches both tennis entries regardless of case, so 2 of the 4 rows show; an empty
        // query shows all 4 again.
        search.setQuery("TENN", false);
        assertEquals(2, shown(activity));
        search.setQuery("", false);
        assertEquals(4, shown(activity));
        menu.findItem(R.id.search).collapseActionView();
        assertTrue(menu.findItem(R.id.share).isVisible());

        menu.performIdentifierAction(R.id.share, 0);
        // Share opens a chooser whose wrapped intent carries the shareUrl extra from start as its
        // text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/get-the-app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rowOpensInAPlayerAndDeleteRemovesTheEntry() {
        // The golf file is never created; only its path goes into the entry.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "golf.m3u");
        store("Golf*" + file.getAbsolutePath(), "Rugby*/sdcard/rugby.m3u");
        PlaylistActivity activity = start();
        // Row order is not fixed, so sorting by name and notifying before layout makes row 0 Golf.
        activity.adapter.items.sort((a, b) -> a.name.compareTo(b.name));
        activity.adapter.notifyDataSetChanged();
        RecyclerView list = activity.binding.recyclerView;
        layOut(list);

        // Tapping a row starts ACTION_VIEW on a content URI of type audio/x-mpegurl, not on a file
        // URI of the path.
        list.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("audio/x-mpegurl", view.getType());

        // The row's delete button removes that entry from the preferences and the list, leaving
        // only Rugby.
        list.getChildAt(0).findViewById(R.id.playlist_delete).performClick();
        assertEquals(new HashSet<>(Arrays.asList("Rugby*/sdcard/rugby.m3u")), entries());
        assertEquals(1, shown(activity));
    }

    @Test
    public void refreshReadsNewEntriesAndCancelledPickSavesNothing() {
        store("Cricket*/sdcard/cricket.m3u");
        PlaylistActivity activity = start();
        // Adds an entry after start; the refresh menu item must reread the preferences to show 2
        // rows and leave the refresh indicator off.
        store("Cricket*/sdcard/cricket.m3u", "Hockey*/sdcard/hockey.m3u");
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        assertEquals(2, shown(activity));
        assertFalse(activity.binding.refreshLayout.isRefreshing());

        activity.binding.addButton.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data intent must leave the stored entries unchanged.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(2, entries().size());
    }

    @Test
    public void searchFragmentTakesQueryWhileShownAndBackHidesIt() {
        store("Cricket*/sdcard/cricket.m3u", "Hockey*/sdcard/hockey.m3u");
        PlaylistActivity activity = start();
        // Shows a search fragment by hand so that filterPlaylist hands the query to it, while the
        // list itself keeps both rows.
        activity.searchFragment = new SearchFragment();
        activity.binding.fragmentContainer.setVisibility(View.VISIBLE);
        PlaylistActivity.filterPlaylist(activity, "hock");
        assertEquals("hock", activity.searchFragment.query);
        assertEquals(2, shown(activity));

        // The first back only hides the fragment container; the second finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, activity.binding.fragmentContainer.getVisibility());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
