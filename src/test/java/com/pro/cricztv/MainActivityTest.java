/*
 * Drives the phone home under Robolectric through its real views and menus. Each test starts the
 * activity with the stubbed app.json data and idles the main looper after every action, so
 * committed fragment transactions finish before the checks. It then asserts on the visible text,
 * the toolbar title, the activity's state fields and the intents it started. The helpers find
 * shown text by walking the view tree, search through the toolbar search item and press back
 * through the dispatcher, so each step takes the path a user's tap would.
 */
package com.pro.cricztv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.nio.file.Files;
import java.nio.file.Paths;

import model.LaunchData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the phone home the way SplashActivity does: a LaunchData of app.json under "appDetail". */
    private static MainActivity start(String whatsapp) throws Exception {
        // Read from a path relative to the directory the tests run in; the value under that key is
        // then overridden per test.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/app.json")), "UTF-8"));
        json.put("whatsapp", whatsapp);
        LaunchData data = new LaunchData();
        data.fill(json);
        Intent intent = new Intent().setClassName("com.pro.cricztv", MainActivity.class.getName()).putExtra("appDetail", data);
        // setup() takes the activity through create, start, resume and visible in order.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling lets fragment transactions committed during start complete before any assertion.
        idle();
        // The notification permission it asks for at start is not looked at here.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches by containment rather than equality, and only on shown views, so "Cricket" also
     * matches "Cricket HD" if that row is reached first.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text))
            return (TextView) view;
        // Last child first: the overlays are drawn over the tabs.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    private static boolean shows(MainActivity activity, String text) {
        return find(activity.findViewById(R.id.content), text) != null;
    }

    private static void clickRow(MainActivity activity, String text) {
        ((View) find(activity.findViewById(R.id.content), text).getParent()).performClick();
        idle();
    }

    private static void search(MainActivity activity, String query) {
        // Expanded before the query is set; submitting with false leaves the filtering to the
        // text-change path.
        activity.searchMenuItem.expandActionView();
        ((SearchView) activity.searchMenuItem.getActionView()).setQuery(query, false);
        idle();
    }

    private static void closeSearch(MainActivity activity) {
        activity.searchMenuItem.collapseActionView();
        idle();
    }

    /**
     * Dispatching idles afterwards so the back steps' fragment removals are done before the
     * checks.
     */
    private static void back(MainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static Menu toolbarMenu(MainActivity activity) {
        return activity.toolbarBinding.toolbar.getMenu();
    }

    /**
     * performIdentifierAction runs the menu's selection listener as a tap would.
     */
    private static void drawerItem(MainActivity activity, int id) {
        ((NavigationView) activity.rootBinding.navigationView).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void matchesSearchSportsAndStreamListThenBackStepsOut() throws Exception {
        MainActivity activity = start("yes");
        assertTrue(shows(activity, "India vs Australia"));
        assertTrue(shows(activity, "Welcome to the live events"));

        // An upper-case query still finds the mixed-case match, so the filter ignores case.
        search(activity, "ARSENAL");
        assertTrue(shows(activity, "Arsenal vs Chelsea"));
        assertFalse(shows(activity, "India vs Australia"));
        search(activity, "nothing like this");
        assertTrue(shows(activity, "No matches found"));
        // An empty query brings back the full list.
        search(activity, "");
        assertTrue(shows(activity, "India vs Australia"));

        ((BottomNavigationView) activity.rootBinding.bottomNavigation).setSelectedItemId(R.id.nav_sports);
        idle();
        assertFalse(shows(activity, "India vs Australia"));
        search(activity, "foot");
        assertTrue(shows(activity, "Football"));
        assertFalse(shows(activity, "Cricket"));
        // The search is closed first so the full sports list is shown; choosing a sport then makes
        // its name the title.
        closeSearch(activity);
        clickRow(activity, "Cricket");
        assertEquals("Cricket", title(activity));
        search(activity, "sd");
        assertTrue(shows(activity, "Cricket SD"));
        assertFalse(shows(activity, "Cricket HD"));
        clickRow(activity, "Cricket SD");
        // The stream tap starts a view intent carrying the stream's link, read from the shadow's
        // queue of started activities.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://example.com/cricket/sd.m3u8", play.getDataString());

        // The highlights tab lists every sport's highlights.
        ((BottomNavigationView) activity.rootBinding.bottomNavigation).setSelectedItemId(R.id.nav_highlights);
        idle();
        search(activity, "goals");
        assertTrue(shows(activity, "Best goals"));
        assertFalse(shows(activity, "Final over"));
        closeSearch(activity);

        // Back: highlights -> matches; the sports tab shows its stream list again, then the sports.
        back(activity);
        assertTrue(shows(activity, "India vs Australia"));
        ((BottomNavigationView) activity.rootBinding.bottomNavigation).setSelectedItemId(R.id.nav_sports);
        idle();
        // The sports tab shows the chosen stream list again, because going to highlights and back
        // never reset streamSelected.
        assertTrue(shows(activity, "Cricket HD"));
        // Back from the stream list shows the sports under the app's name.
        back(activity);
        assertTrue(shows(activity, "Football"));
        assertEquals(activity.getString(R.string.app_name), title(activity));
        // Back from the sports goes to the matches; only a further back on the matches finishes
        // the activity.
        back(activity);
        assertTrue(shows(activity, "India vs Australia"));
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailFavouritesAndLiveOverlaysFilterAndCloseOnBack() throws Exception {
        MainActivity activity = start("yes");
        clickRow(activity, "India vs Australia");
        assertEquals("India vs Australia", title(activity));
        assertTrue(shows(activity, "Cricket HD"));
        search(activity, "hd");
        assertFalse(shows(activity, "Cricket SD"));
        closeSearch(activity);
        // action is the detail's favourite button; pressing it saves the match, so its label
        // changes to offer removal.
        activity.detailFragment.action.performClick();
        assertTrue(shows(activity, "Remove from favourites"));
        // Back closes the detail through BackCallback's overlay branch and restores the app's
        // title.
        back(activity);
        assertNull(activity.detailFragment);
        assertEquals(View.GONE, activity.contentBinding.detailContainer.getVisibility());
        assertEquals(activity.getString(R.string.app_name), title(activity));

        // Share is a drawer item, not a toolbar menu item.
        assertNull(toolbarMenu(activity).findItem(R.id.share));
        toolbarMenu(activity).performIdentifierAction(R.id.fav, 0);
        idle();
        assertTrue(activity.favoritesActive);
        assertTrue(shows(activity, "India vs Australia"));
        search(activity, "football");
        // A query that matches nothing shows the empty-list text.
        assertTrue(shows(activity, "No favourites yet"));
        search(activity, "");
        assertTrue(shows(activity, "India vs Australia"));
        closeSearch(activity);
        clickRow(activity, "India vs Australia");
        // A saved favourite plays its stored link.
        assertEquals("https://example.com/live/1.m3u8", shadowOf(activity).getNextStartedActivity().getDataString());
        Fragment favourites = activity.favoritesFragment;
        // Back removes the favourites fragment rather than only hiding it.
        back(activity);
        assertFalse(activity.favoritesActive);
        assertFalse(favourites.isAdded());
        assertEquals(View.GONE, activity.contentBinding.favoritesContainer.getVisibility());

        drawerItem(activity, R.id.live);
        assertTrue(shows(activity, "Sports 1"));
        search(activity, "news");
        assertTrue(shows(activity, "News 24"));
        assertFalse(shows(activity, "Sports 1"));
        // After both backs the live overlay is closed and the matches show again.
        back(activity);
        back(activity);
        assertFalse(activity.liveActive);
        assertTrue(shows(activity, "India vs Australia"));
    }

    @Test
    public void drawerAndToolbarItemsFireTheirIntentsAndWhatsappHidesOnNo() throws Exception {
        MainActivity activity = start("yes");
        drawerItem(activity, R.id.telegram);
        assertEquals(activity.getString(R.string.telegram_url), shadowOf(activity).getNextStartedActivity().getDataString());
        drawerItem(activity, R.id.whatsapp);
        assertEquals(activity.getString(R.string.home_whatsapp_url), shadowOf(activity).getNextStartedActivity().getDataString());
        drawerItem(activity, R.id.share);
        // The share goes through a chooser; the ACTION_SEND intent sits in the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/"));
        drawerItem(activity, R.id.playlists);
        Intent playlists = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), playlists.getComponent().getClassName());
        // The playlist screen gets exactly the text the share sent.
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), playlists.getStringExtra("shareUrl"));

        drawerItem(activity, R.id.website);
        assertEquals(View.VISIBLE, activity.contentBinding.webContainer.getVisibility());
        assertEquals(View.GONE, activity.contentBinding.eventsContainer.getVisibility());
        // The web fragment's view is a WebView, whose shadow records the last link loaded.
        assertEquals("https://example.com/", shadowOf((android.webkit.WebView) activity.webFragment.getView()).getLastLoadedUrl());
        // Over the web page the toolbar's navigation button goes back.
        Toolbar toolbar = activity.toolbarBinding.toolbar;
        // Clicks every ImageButton child of the toolbar; the check after it relies on one of them
        // being the navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton)
                toolbar.getChildAt(i).performClick();
        idle();
        assertEquals(View.GONE, activity.contentBinding.webContainer.getVisibility());
        assertTrue(shows(activity, "India vs Australia"));

        drawerItem(activity, R.id.about);
        // The about text is formatted with the version code.
        assertTrue(shows(activity, "build 5"));
        assertFalse(activity.refreshMenuItem.isVisible());
        Fragment about = activity.pendingFragment;
        // Back closes the about overlay, removes its fragment, clears pendingFragment and shows
        // refresh again.
        back(activity);
        assertTrue(activity.refreshMenuItem.isVisible());
        assertNull(activity.pendingFragment);
        assertFalse(about.isAdded());

        toolbarMenu(activity).performIdentifierAction(R.id.refresh, 0);
        // Refresh restarts from the package's launch intent, which resolves to the splash screen,
        // and finishes this activity.
        assertEquals("com.pro.cricztv.SplashActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        assertTrue(((NavigationView) activity.rootBinding.navigationView).getMenu().findItem(R.id.whatsapp).isVisible());
        // A fresh activity started with "No" hides that drawer item.
        MainActivity noWhatsapp = start("No");
        assertFalse(((NavigationView) noWhatsapp.rootBinding.navigationView).getMenu().findItem(R.id.whatsapp).isVisible());
    }
}
