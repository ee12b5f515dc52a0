/*
 * Gathers the phone home's navigation in one class. It serves as the sports-list click handler,
 * the bottom-navigation and drawer listener, and the result callback, with kind choosing the
 * behaviour where two menus share one interface. The static helpers switch tab containers and open
 * or close overlays, keeping the activity's flags (matchesActive, newsActive, detailFragment,
 * favoritesActive, liveActive and others) in step with what is visible, since BackCallback reads
 * those flags to decide what back closes. Favourites are one JSON array string under the FAVORITES
 * preference key, parsed anew on every query.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.pro.cricztv.MainActivity;
import com.pro.cricztv.PlaylistActivity;
import com.pro.cricztv.R;

import fragments.DetailFragment;
import fragments.FavoritesFragment;
import fragments.LiveFragment;
import fragments.OverlayFragment;
import fragments.SportsFragment;
import fragments.StreamListFragment;

import java.util.ArrayList;
import java.util.List;

import model.Event;
import model.FavoriteItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

/**
 * The phone home's callbacks, by kind: 0 a sport chosen in the sports list, 1 the bottom
 * navigation, 2 the application's data store (the saved matches), 3 the result of a screen it
 * started, 4 the drawer items. The static methods show and close the tabs and the overlays.
 */
public class MainCallbacks implements SportsFragment.OnItemClick, BottomNavigationView.OnNavigationItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener, ActivityResultCallback<ActivityResult> {
    /**
     * Preference key whose array the TV home's favourites tab also reads.
     */
    public static final String FAVORITES = "favorites";
    private final MainActivity activity;
    /**
     * Only onNavigationItemSelected reads it: 1 for the bottom navigation, anything else for the
     * drawer.
     */
    private final int kind;

    public MainCallbacks(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** 0: opens the sport's streams in place of the sports list. */
    @Override
    public void onItemClick(JSONObject sport) {
        // Collapsing the search first triggers SearchExpandListener, which clears the query before
        // the stream list replaces the sports.
        if (activity.searchMenuItem != null) activity.searchMenuItem.collapseActionView();
        activity.sportsTitle = sport.optString("name");
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The previous sport's stream list is removed in the same transaction, so the container
        // holds only one.
        if (activity.streamFragment != null) transaction.remove(activity.streamFragment);
        activity.streamFragment = StreamListFragment.newInstance(sport.optJSONArray("streams"));
        transaction.add(R.id.highlights_fragment_container, activity.streamFragment).commit();
        // BackCallback resets this to false when back leaves the stream list.
        activity.streamSelected = true;
        activity.showSports();
    }

    /** 1: a tab of the bottom navigation; 4: a drawer item. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (kind == 1) {
            if (activity.searchMenuItem != null) activity.searchMenuItem.collapseActionView();
            // Pending states and any detail are cleared before the switch, so no overlay is left
            // over the new tab.
            activity.clearPendingStates();
            if (activity.detailFragment != null) activity.removeDetailFragment();
            // Any id other than sports or highlights maps to tab 0, the matches.
            showTab(activity, id == R.id.nav_sports ? 2 : id == R.id.nav_highlights ? 1 : 0);
            return true;
        }
        // Built once for both share and playlists, so the playlist screen receives the same text
        // the share sheet sends; the test checks they match.
        String shareText = activity.baseTitle + " " + activity.launchData.webUrl;
        if (id == R.id.share) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(Intent.createChooser(send, item.getTitle()));
        } else if (id == R.id.whatsapp) {
            activity.openExternalUrl(activity.getString(R.string.home_whatsapp_url));
        } else if (id == R.id.telegram) {
            activity.openExternalUrl(activity.getString(R.string.telegram_url));
        } else if (id == R.id.playlists) {
            // Launched for a result rather than started plainly, so a link the playlist screen
            // returns can be played through onActivityResult.
            activity.activityLauncher.launch(new Intent(activity, PlaylistActivity.class).putExtra("shareUrl", shareText));
        } else if (id == R.id.website) {
            activity.showWebPage(item.getTitle().toString(), activity.launchData.webUrl);
        } else if (id == R.id.live) {
            showLive(activity, item.getTitle().toString());
        } else if (id == R.id.about) {
            OverlayFragment about = OverlayFragment.newInstance(activity.getString(R.string.home_about_text,
                    activity.baseTitle, activity.versionCode, activity.launchData.webUrl));
            openOverlay(activity, about, activity.contentBinding.overlayContainer, item.getTitle().toString());
            // Recorded as the pending fragment with hasPendingFragment set, so BackCallback's
            // overlay branch closes it; refresh and search are hidden while it shows.
            activity.pendingFragment = about;
            activity.hasPendingFragment = true;
            activity.refreshMenuItem.setVisible(false);
            activity.searchMenuItem.setVisible(false);
        }
        // Runs for every drawer item, including ids that match no branch.
        activity.rootBinding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /** 3: a link handed back by the started screen is played. */
    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // Only an OK result whose intent carries a data URI plays; a cancelled screen or a result
        // without data does nothing.
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
            activity.openExternalUrl(data.getDataString());
        }
    }

    /** 2: the saved matches, oldest first. */
    public List<FavoriteItem> favorites() {
        // If the stored string does not parse the list is empty; if one element is not an object,
        // the items read before it are returned.
        List<FavoriteItem> list = new ArrayList<>();
        try {
            JSONArray saved = new JSONArray(AppUtils.getPreferences(activity).getString(FAVORITES, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                list.add(new FavoriteItem(saved.getJSONObject(i)));
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    /**
     * A linear search by exact link that rereads and parses the stored array on each call.
     */
    public boolean isFavorite(String url) {
        for (FavoriteItem item : favorites()) {
            if (item.url.equals(url)) return true;
        }
        return false;
    }

    /** Saves the match, or drops it when a match with its link is saved already. */
    public void toggleFavorite(FavoriteItem item) {
        // Rebuilds the array without the item's link; e.g. saved [A, B] toggled with B gives [A],
        // and toggled with C gives [A, B, C], new items going last so the order stays oldest
        // first. Every saved entry with the same link is dropped.
        JSONArray kept = new JSONArray();
        boolean found = false;
        for (FavoriteItem saved : favorites()) {
            if (saved.url.equals(item.url)) found = true;
            else kept.put(saved.toJson());
        }
        if (!found) kept.put(item.toJson());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        AppUtils.getPreferences(activity).edit().putString(FAVORITES, kept.toString()).apply();
    }

    /** Shows a tab under the app's title: 0 matches, 1 highlights, 2 sports. */
    public static void showTab(MainActivity activity, int tab) {
        // Resetting the title on every tab switch keeps an overlay's title from lingering on the
        // new tab.
        activity.toolbarBinding.title.setText(activity.baseTitle);
        if (tab == 2) {
            activity.matchesActive = false;
            activity.showSports();
        } else if (tab == 1) {
            showHighlights(activity);
        } else {
            activity.showMatches();
        }
    }

    /** The highlights of every sport, each with its sport below. */
    static void showHighlights(MainActivity activity) {
        // Built once, on first show, from sportsJson as it stands then; later visits reuse the
        // same list.
        if (activity.highlightFragment == null) {
            JSONArray entries = new JSONArray();
            try {
                for (int i = 0; activity.sportsJson != null && i < activity.sportsJson.length(); i++) {
                    JSONObject sport = activity.sportsJson.getJSONObject(i);
                    JSONArray highlights = sport.optJSONArray("highlights");
                    for (int j = 0; highlights != null && j < highlights.length(); j++) {
                        // Each highlight is copied through its string form before subtitle is
                        // added, so the sport's own JSON is left unchanged; e.g. a Football
                        // sport's highlight {"name":"Best goals"} becomes {"name":"Best
                        // goals","subtitle":"Football"}.
                        entries.put(new JSONObject(highlights.getJSONObject(j).toString()).put("subtitle", sport.optString("name")));
                    }
                }
            } catch (JSONException ignored) {
            }
            activity.highlightFragment = StreamListFragment.newInstance(entries);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.news_fragment_container, activity.highlightFragment).commit();
        }
        activity.matchesActive = false;
        activity.sportsShown = false;
        // highlightsActive is false on this tab, so BackCallback skips its stream-list branch and
        // selects the matches tab instead, as the first test expects.
        activity.highlightsActive = false;
        activity.newsActive = true;
        activity.currentFragment = activity.highlightFragment;
        activity.contentBinding.newsContainer.setVisibility(View.VISIBLE);
        activity.contentBinding.eventsContainer.setVisibility(View.GONE);
        activity.contentBinding.sportsContainer.setVisibility(View.GONE);
        activity.contentBinding.highlightsContainer.setVisibility(View.GONE);
        activity.contentBinding.categoryContainer.setVisibility(View.GONE);
        activity.contentBinding.webContainer.setVisibility(View.GONE);
        activity.disableBackButton();
        activity.restoreWebView(1);
    }

    public static void showDetail(MainActivity activity, Event event) {
        DetailFragment detail = DetailFragment.newInstance(event, activity.sportsJson);
        openOverlay(activity, detail, activity.contentBinding.detailContainer, event.name);
        activity.detailFragment = detail;
    }

    public static void showFavorites(MainActivity activity, String title) {
        FavoritesFragment favorites = new FavoritesFragment();
        openOverlay(activity, favorites, activity.contentBinding.favoritesContainer, title);
        activity.favoritesFragment = favorites;
        activity.favoritesActive = true;
    }

    /** The live channels; made once, shown in full again each time. */
    static void showLive(MainActivity activity, String title) {
        // live stays null when a fragment already exists, so openOverlay only shows the container
        // and that fragment is reset with an empty query instead of being added twice.
        LiveFragment live = null;
        if (activity.liveFragment == null) {
            JSONArray groups = null;
            try {
                // Channels that do not parse leave groups null.
                groups = new JSONArray(activity.launchData.channels);
            } catch (JSONException ignored) {
            }
            live = LiveFragment.newInstance(groups);
        }
        openOverlay(activity, live, activity.contentBinding.liveContainer, title);
        if (live != null) activity.liveFragment = live;
        else activity.liveFragment.search("");
        activity.liveActive = true;
    }

    /**
     * Puts an overlay over the tabs: the search and the other overlays close first, the title
     * shown then is kept to come back to, and the toolbar offers back.
     */
    static void openOverlay(MainActivity activity, Fragment fragment, View container, String title) {
        if (activity.searchMenuItem != null) activity.searchMenuItem.collapseActionView();
        activity.clearPendingStates();
        TextView titleView = activity.toolbarBinding.title;
        // Only a detail is removed here; its saved title is restored first, so defaultTitle
        // records the tab's title rather than the detail's.
        if (activity.detailFragment != null) {
            activity.removeDetailFragment();
            titleView.setText(activity.defaultTitle);
        }
        // Saved before the overlay's title replaces it; closeOverlays puts it back when a detail
        // closes.
        activity.defaultTitle = titleView.getText().toString();
        // A null fragment means the one already in the container is reused.
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
        container.setVisibility(View.VISIBLE);
        titleView.setText(title);
        activity.enableBackButton();
    }

    /** Closes the open overlay; the toolbar then offers back only over a web page or a stream list. */
    static void closeOverlays(MainActivity activity) {
        // A detail is closed with its saved title restored; any other overlay is closed through
        // clearPendingStates.
        if (activity.detailFragment != null) {
            activity.removeDetailFragment();
            activity.toolbarBinding.title.setText(activity.defaultTitle);
        } else {
            activity.clearPendingStates();
        }
        if (activity.webVisible || activity.highlightsActive) activity.enableBackButton();
        else activity.disableBackButton();
    }
}
