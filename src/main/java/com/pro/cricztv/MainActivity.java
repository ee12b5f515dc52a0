/*
 * Hosts the app's main screen: a drawer, a toolbar with a custom title, bottom navigation, and one
 * container per screen (matches, sports, highlights, news, live, favorites, detail, overlay, web),
 * switched by toggling container visibility and adding or removing fragments. onCreate binds the
 * views by hand, reads LaunchData from the intent, parses its two JSON arrays, runs version, SDK,
 * data-directory, raw-resource and integrity checks, then opens the web page, sports and matches
 * in that order. The shared boolean flags record which screen is active; applySearchQuery uses
 * them to route a query, and currentTab records where the web page was opened so restoreWebView
 * can show it again.
 */
package com.pro.cricztv;

import adapters.FavoritesAdapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.pro.cricztv.app.ProApplication;

import common.RootHolder;

import databinding.ActivityMainBinding;
import databinding.AppBarMainBinding;
import databinding.ContentMainBinding;

import fragments.BaseFragment;
import fragments.DetailFragment;
import fragments.FavoritesFragment;
import fragments.LiveFragment;
import fragments.MatchesFragment;
import fragments.OverlayFragment;
import fragments.SportsFragment;
import fragments.StreamListFragment;
import fragments.WebFragment;

import helpers.IntentUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import listeners.QueryTextListener;

import model.Event;
import model.FavoriteItem;
import model.LaunchData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import security.IntegrityCheck;

import ui.BackCallback;
import ui.InsetsListener;
import ui.MainCallbacks;
import ui.MenuItemClickListener;
import ui.SearchExpandListener;
import ui.ToolbarNavigationListener;

import util.AppUtils;

public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE;
    /**
     * Character codes for every string this class builds; decode reads a [start, end) slice and
     * XORs each element with that call's key, so changing an element changes whichever string's
     * range covers it, and indices must stay inside this array.
     */
    private static short[] encoded;

    static {
        DEFAULT_STATE = 0;
        encoded = new short[]{8563, 8544, 8551, 8565, 8544, 8530, 8571, 8570, 8565, 8565, 8506, 8544, 8572, 8569, 8561, 8570,
                8560, 8537, 8535, 8561, 8565, 8571, 8544, 8550, 8500, 8563, 8570, 8561, 8565, 8550, 8573, 8565, 8565,
                8500, 8550, 8530, 8550, 8544, 8561, 8544, 8500, 8569, 8565, 8500, 8560, 8571, 8562, 8546, 8570, 8550,
                8565, 8570, 8530, 8569, 8544, 8561, 8561, 8500, 8561, 8500, 8567, 8563, 8570, 8561, 8500, 8544, 8563,
                8562, 8500, 8561, 8569, 8500, 8550, 3343, 3373, 3362, 3362, 3363, 3384, 3436, 3390, 3369, 3361, 3363,
                3386, 3369, 3436, 3338, 3390, 3373, 3371, 3361, 3369, 3362, 3384, 3436, 3373, 3384, 3384, 3373, 3375,
                3364, 3369, 3368, 3436, 3384, 3363, 3436, 3373, 3436, 3368, 3365, 3370, 3370, 3369, 3390, 3369, 3362,
                3384, 3436, 3338, 3390, 3373, 3371, 3361, 3369, 3362, 3384, 3329, 3373, 3362, 3373, 3371, 3369, 3390,
                3426, 3436, 3338, 3390, 3373, 3371, 3361, 3369, 3362, 3384, 3436, 2048, 2132, 2067, 2073, 2069, 2073,
                2048, 2069, 2077, 2048, 2072, 2132, 2054, 2054, 2065, 2065, 2065, 2064, 2069, 2132, 2065, 2074, 2074,
                2071, 2067, 2069, 2076, 2098, 2075, 2132, 2132, 2069, 2048, 2064, 2069, 2132, 2069, 2054, 2105, 2055,
                2061, 2069, 4863, 4790, 4780, 4863, 4798, 4787, 4781, 4794, 4798, 4795, 4774, 4863, 4798, 4779, 4779,
                4798, 4796, 4791, 4794, 4795, 4863, 4779, 4784, 4863, 4798, 4863, 4761, 4781, 4798, 4792, 4786, 4794,
                4785, 4779, 4754, 4798, 4785, 4798, 4792, 4794, 4781, 4849, 9800, 9814, 9809, 3563, 3564, 3570, 9709,
                9708, 9762, 9763, 31948, 31958, 31953, 31950, 31959, 31996, 31896, 31985, 31896, 31965, 31947, 31953,
                31964, 31953, 31896, 31989, 31946, 31965, 31951, 31965, 31967, 31946, 31874, 31951, 31896, 31947, 31953,
                31896, 31953, 31949, 31952, 25044, 25072, 25066, 25066, 25072, 25079, 25086, 25017, 25067, 25084, 25064,
                25068, 25072, 25067, 25084, 25085, 25017, 25071, 25072, 25084, 25070, 25017, 25070, 25072, 25069, 25073,
                25017, 25040, 25053, 24995, 25017, 22122, 22081, 22093, 22080, 22127, 22124, 22109, 22048, 22106, 22112,
                22141, 22106, 22081, 22109, 22088, 22141, 22087, 22113, 22095, 22081, 22115, 22113, 22122, 22142, 22080,
                22097, 22123, 22112, 22119, 22106, 22119, 22140, 22140, 22119, 22110, 22048, 22087, 31377, 31390, 31380,
                31362, 31391, 31385, 31380, 31454, 31360, 31381, 31362, 31389, 31385, 31363, 31363, 31385, 31391, 31390,
                31454, 31392, 31423, 31395, 31396, 31407, 31422, 31423, 31396, 31417, 31414, 31417, 31411, 31409, 31396,
                31417, 31423, 31422, 31395, 28062, 28050, 28039, 28059, 28054, 28039, 28034, 28083, 28035, 22367, 22350,
                22350, 22394, 22363, 22346, 22367, 22359, 22354, 29890, 29891, 25489, 25488, 27721, 27767, 27756, 27731,
                27752, 27768, 27674, 27722, 27767, 27721, 27674, 27758, 27733, 27742, 27715, 27733, 27720, 27733, 27742,
                27732, 27674, 27648, 27674, 27743, 25325, 25295, 25284, 25216, 25314, 25305, 25216, 25332, 25330, 25333,
                25325, 25295, 25284, 25299, 25216, 25334, 25285, 25298, 25299, 25289, 25295, 25294, 25242, 25216, 26055,
                26097, 26092, 26089, 26094, 31173, 31199, 31219, 31192, 31194, 29088, 29108, 29090, 29109, 29092, 29104,
                29183, 29061, 29093, 29112, 29119, 29183, 29060, 29090, 29119, 29090, 29119, 29169, 29104, 29108, 29109,
                29090, 29092, 29075, 29091, 29108, 29087, 29169, 29076, 29061, 29112, 29091, 29086, 29169, 29091, 29093,
                29075, 29118, 29059, 29119, 29112, 29094, 29091, 29094, 29106, 29119, 29118, 29118, 29076, 29113, 29108,
                29169, 29117, 29109, 29104, 29072, 29090, 29112, 29112, 29108, 29072, 29093, 29169, 29095, 29104, 29061,
                29107, 29059, 29060, 29111, 29096, 29108, 29119, 29070, 29109, 29093, 29104, 29091, 29113, 29169, 29070,
                29169, 29119, 29109, 29080, 29117, 29112, 29118, 29057, 29093, 29089, 29093, 29090, 29108, 29090, 29093,
                29169, 29058, 29118, 29090, 29089, 29107, 29059, 29169, 29072, 29092, 29169, 29061, 29113, 29118, 29096,
                29093, 29092, 29104, 29108, 29169, 29169, 29119, 29094, 29169, 29113, 29104, 29090, 29096, 29061, 29094,
                29169, 29074, 29169, 29169, 29093, 29106, 29070, 29169, 29117, 29093, 29169, 29091, 29169, 29057, 29118,
                29086, 29106, 29169, 29112, 29108, 29118, 29112, 29118, 29109, 29118, 29112, 29077, 29104, 29072, 29108,
                29169, 29106, 29112, 29117, 29118, 29096, 29112, 29104, 29079, 29183, 29104, 29108, 29107, 29104, 29169,
                29093, 29072, 29116, 29108, 29169, 29109, 29119, 29169, 29104, 29109, 29169, 29093, 29119, 29169, 29118,
                29091, 29062, 29169, 29169, 29118, 27639, 27595, 27594, 27600, 27523, 27618, 27584, 27607, 27594, 27605,
                27594, 27607, 27610, 27523, 27586, 27599, 27601, 27590, 27586, 27591, 27610, 27523, 27595, 27586, 27600,
                27523, 27586, 27597, 27523, 27586, 27584, 27607, 27594, 27596, 27597, 27523, 27585, 27586, 27601, 27523,
                27600, 27606, 27603, 27603, 27599, 27594, 27590, 27591, 27523, 27585, 27610, 27523, 27607, 27595, 27590,
                27523, 27604, 27594, 27597, 27591, 27596, 27604, 27523, 27591, 27590, 27584, 27596, 27601, 27533, 27523,
                27623, 27596, 27523, 27597, 27596, 27607, 27523, 27601, 27590, 27602, 27606, 27590, 27600, 27607, 27523,
                27636, 27594, 27597, 27591, 27596, 27604, 27533, 27621, 27622, 27618, 27639, 27638, 27633, 27622, 27644,
                27632, 27638, 27635, 27635, 27628, 27633, 27639, 27644, 27618, 27616, 27639, 27626, 27628, 27629, 27644,
                27617, 27618, 27633, 27523, 27586, 27597, 27591, 27523, 27600, 27590, 27607, 27523, 27604, 27594, 27597,
                27591, 27596, 27604, 27618, 27584, 27607, 27594, 27596, 27597, 27617, 27586, 27601, 27523, 27607, 27596,
                27523, 27589, 27586, 27599, 27600, 27590, 27523, 27594, 27597, 27523, 27610, 27596, 27606, 27601, 27523,
                27607, 27595, 27590, 27598, 27590, 27523, 27607, 27596, 27523, 27606, 27600, 27590, 27523, 27586, 27523,
                27639, 27596, 27596, 27599, 27585, 27586, 27601, 27523, 27594, 27597, 27600, 27607, 27590, 27586, 27591,
                27533, 12265, 12194, 12265, 12202, 12213, 12207, 12196, 12180, 8232, 8222, 8218, 8201, 8216, 8211, 8277,
                8277, 2115, 2131, 2115, 2073, 2136, 2117, 2134, 2142, 2134, 2142, 2073, 2137, 2162, 2142, 2132, 2136,
                2136, 2144, 2115, 2130, 2073, 2145, 2131, 2137, 2137, 2137, 781, 770, 776, 798, 771, 773, 776, 834, 773,
                770, 792, 777, 770, 792, 834, 781, 783, 792, 773, 771, 770, 834, 826, 805, 809, 827, 8173, 8162, 8162,
                8166, 8162, 8161, 8099, 8099, 8174, 8183, 8177, 8167, 8170, 8183, 8109, 8173, 8128, 8166, 8172, 8099,
                8162, 8183, 8174, 8162, 8167, 8166, 8166, 8177, 8099, 8177, 8173, 8166, 8162, 8177, 8173, 8165, 8133,
                8165, 8164, 8133, 8166, 8164, 8099, 8172, 8171, 8160, 8162, 8099, 8164, 8174, 8142, 8183, 8183, 8162,
                8173, 8173, 8173, 8166, 8177, 8133, 8174, 8164, 8099, 8177, 8183, 8099, 8183, 8162, 8172, 8099, 8181,
                8183, 8166, 9485, 9519, 9504, 9504, 9505, 9530, 9582, 9532, 9515, 9507, 9505, 9528, 9515, 9582, 9480,
                9532, 9519, 9513, 9507, 9515, 9504, 9530, 9582, 9519, 9530, 9530, 9519, 9517, 9510, 9515, 9514, 9582,
                9530, 9505, 9582, 9519, 9582, 9514, 9511, 9512, 9512, 9515, 9532, 9515, 9504, 9530, 9582, 9480, 9532,
                9519, 9513, 9507, 9515, 9504, 9530, 9475, 9519, 9504, 9519, 9513, 9515, 9532, 9568, 9582, 9480, 9532,
                9519, 9513, 9507, 9515, 9504, 9530, 9582, 3426, 3382, 3370, 3363, 3376, 3382, 3383, 3363, 3363, 3343,
                3371, 3363, 3375, 3365, 3382, 3382, 3373, 3376, 3372, 3436, 3367, 3426, 3365, 3376, 3363, 3426, 3363,
                3367, 3366, 3387, 3361, 3366, 3367, 3426, 3374, 3363, 3363, 3372, 3426, 3332, 3426, 3377, 10068, 10013,
                9991, 10068, 10005, 10008, 9990, 10001, 10005, 10000, 9997, 10068, 10005, 9984, 9984, 10005, 10007,
                10012, 10001, 10000, 10068, 9984, 10011, 10068, 10005, 10068, 10034, 9990, 10005, 10003, 10009, 10001,
                10010, 9984, 10041, 10005, 10010, 10005, 10003, 10001, 9990, 10074};
    }

    /**
     * Set once in onCreate from the manually built binding; every other method reads containers
     * and the toolbar through these, so none may run before onCreate has bound the views.
     */
    public ActivityMainBinding rootBinding;
    public AppBarMainBinding toolbarBinding;
    public ContentMainBinding contentBinding;
    public boolean isInitialized;

    /**
     * Read from the launching intent; its eventsJson and sportsJson fill the two arrays below, its
     * event options go to MatchesFragment, and its whatsappFlag controls the drawer's share item,
     * so a null value makes onCreate fail at its first use.
     */
    public LaunchData launchData;
    /**
     * Each stays null when its launch JSON fails to parse, and the fragment built from it then
     * receives null.
     */
    public JSONArray matchesJson, sportsJson;
    /**
     * baseTitle is set to the app_name string in onCreate; sportsTitle is put on the toolbar when
     * showSports displays the selected stream list.
     */
    public String baseTitle, sportsTitle;

    /**
     * Created in onCreate; disableBackButton calls syncState on it so the drawer icon returns once
     * the up arrow is turned off.
     */
    public ActionBarDrawerToggle drawerToggle;
    /**
     * All three stay null until onCreateOptionsMenu runs, which is why showWebPage checks
     * searchMenuItem before using it when called during onCreate.
     */
    public MenuItem refreshMenuItem, favMenuItem, searchMenuItem;

    /**
     * currentTitle holds the web page title that restoreWebView puts back; defaultTitle is what
     * the toolbar returns to when the overlay, favorites or live screen closes.
     */
    public String appName, currentTitle, defaultTitle;
    /**
     * Filled from package info in onCreate and stays 0 if the lookup fails, which then fails the
     * version check there.
     */
    public int versionCode;

    public RootHolder rootHolder;
    /**
     * Both are SportsFragment instances; the fallback branch of applySearchQuery searches
     * sportsFragment and, when present, seriesFragment too.
     */
    public SportsFragment sportsFragment, seriesFragment;
    public MatchesFragment matchesFragment;
    /**
     * applySearchQuery sends highlight searches to streamFragment and news searches to
     * highlightFragment, while showSports makes streamFragment current when a stream is selected.
     */
    public StreamListFragment streamFragment, highlightFragment;
    /**
     * Updated by showMatches, showSports, restoreWebView and showWebPage to the fragment behind
     * the container they make visible.
     */
    public BaseFragment currentFragment;
    public WebFragment webFragment;

    /**
     * -1 until showWebPage first gets past its early return; afterwards 0 means the page was
     * opened from matches, 2 from sports and 1 otherwise, and restoreWebView compares its argument
     * against it.
     */
    public int currentTab = -1;
    /**
     * Screen flags read by applySearchQuery in priority order and set by the show and clear
     * methods; matchesActive starts true so searches go to matches before any other screen is
     * chosen.
     */
    public boolean webActive = false, webVisible = false, streamSelected = false, highlightsActive = false, pendingSearch = false,
            newsActive = false, matchesActive = true, sportsShown, liveActive, setupDone = false;

    /**
     * -1 until the first search; applySearchQuery sets 0 for an empty query and 2 otherwise, and
     * showSports clears the sports filter when it finds 0.
     */
    public int pendingQueryMode = -1;

    /**
     * hasPendingFragment together with a non-null pendingFragment marks an overlay that
     * commitPendingFragment removes; favoritesActive with favoritesFragment marks the favorites
     * screen removeFavoritesFragment removes.
     */
    public boolean hasPendingFragment, favoritesActive;
    public OverlayFragment pendingFragment;
    public DetailFragment detailFragment;
    public LiveFragment liveFragment;

    public FavoritesFragment favoritesFragment;

    /**
     * The permission result is received and ignored; the request is launched from onCreate on API
     * 33 and above.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {});
    /**
     * Activity results are handed to MainCallbacks with selector 3, the same class that with other
     * selectors serves bottom navigation, drawer items, the sports list and the application's
     * dataStore.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainCallbacks(this, 3));
    /**
     * Registered with the back-pressed dispatcher in onCreate, tied to this activity's lifecycle.
     */
    public final BackCallback backPressedCallback = new BackCallback(this, 1);

    // Strings are stored XOR-encoded in the table above
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Routes the query to the first matching screen in this order: detail, live, favorites,
     * highlights, news, matches, then sports; a detail fragment therefore takes the query even
     * when another flag is set. The query must be non-null, since isEmpty is called on it first.
     */
    public static void applySearchQuery(MainActivity activity, String query) {
        // Recorded before routing so that showSports can later tell that the last query was
        // cleared.
        activity.pendingQueryMode = query.isEmpty() ? 0 : 2;

        if (activity.detailFragment != null) {
            activity.detailFragment.search(query); // Search within Detail
        } else if (activity.liveActive && activity.liveFragment != null) {
            activity.liveFragment.search(query);   // Search within Live
        } else if (activity.favoritesActive && activity.favoritesFragment != null) {
            // Search within Favorites
            FavoritesFragment favorites = activity.favoritesFragment;
            // When the favorites list or its adapter is not ready yet, the query is dropped with
            // no change to the screen.
            if (favorites.allFavorites != null && favorites.adapter != null) {
                if (query.isEmpty()) {
                    FavoritesAdapter adapter = favorites.adapter;
                    // The adapter gets a new list built from allFavorites, so later filtered
                    // assignments replace that list and leave allFavorites untouched.
                    adapter.items = new ArrayList<>(favorites.allFavorites);
                    adapter.notifyDataSetChanged();
                    ((RecyclerView) favorites.binding.favoritesList).setVisibility(View.VISIBLE);
                    ((TextView) favorites.binding.emptyText).setVisibility(View.GONE);
                    return;
                }
                ArrayList<FavoriteItem> matches = new ArrayList<>();
                // Matching is a case-insensitive substring test over title, description, name and
                // category; a query of "Ind" becomes "ind" and matches an item titled "India A"
                // through its title. Each of the four fields must be non-null, or toLowerCase
                // throws.
                String lowerQuery = query.toLowerCase();
                for (Object o : favorites.allFavorites) {
                    FavoriteItem item = (FavoriteItem) o;
                    if (item.title.toLowerCase().contains(lowerQuery) || item.description.toLowerCase().contains(lowerQuery)
                            || item.name.toLowerCase().contains(lowerQuery)
                            || item.category.toLowerCase().contains(lowerQuery)) {
                        matches.add(item);
                    }
                }
                // With no hits the list is hidden and the empty text shown, and the adapter keeps
                // whatever items it held before.
                if (matches.isEmpty()) {
                    ((RecyclerView) favorites.binding.favoritesList).setVisibility(View.GONE);
                    ((TextView) favorites.binding.emptyText).setVisibility(View.VISIBLE);
                    return;
                }
                ((RecyclerView) favorites.binding.favoritesList).setVisibility(View.VISIBLE);
                ((TextView) favorites.binding.emptyText).setVisibility(View.GONE);
                FavoritesAdapter adapter = favorites.adapter;
                adapter.items = new ArrayList<>(matches);
                adapter.notifyDataSetChanged();
            }
        } else if (activity.highlightsActive) {
            // The highlights screen is served by streamFragment, the stream list that showSports
            // shows when a stream is selected.
            activity.streamFragment.search(query);// Search within Highlights
        } else if (activity.newsActive) {
            // News searches go to highlightFragment.
            activity.highlightFragment.search(query);  // Search within News
        } else if (activity.matchesActive) {
            // Search within Matches
            MatchesFragment matchesList = activity.matchesFragment;
            // Same flow as favorites: nothing happens until allEvents and the adapter exist, an
            // empty query restores all events, and no hits show the empty view instead of the
            // list.
            if (matchesList.allEvents != null && matchesList.adapter != null) {
                if (query.isEmpty()) {
                    matchesList.adapter.submitList(matchesList.allEvents);
                    ((RecyclerView) matchesList.binding.eventsList).setVisibility(View.VISIBLE);
                    ((LinearLayout) matchesList.binding.emptyView).setVisibility(View.GONE);
                    return;
                }
                ArrayList<Event> matches = new ArrayList<>();
                String lowerQuery = query.toLowerCase();
                // allEvents is cast to a list of Event without a check; an element of another type
                // throws ClassCastException here.
                for (Event event : (List<Event>) matchesList.allEvents) {
                    // Case-insensitive substring test on home team, away team, event name and
                    // league; each must be non-null.
                    if (event.homeTeam.toLowerCase().contains(lowerQuery) || event.awayTeam.toLowerCase().contains(lowerQuery)
                            || event.name.toLowerCase().contains(lowerQuery)
                            || event.league.toLowerCase().contains(lowerQuery)) {
                        matches.add(event);
                    }
                }
                if (matches.isEmpty()) {
                    ((RecyclerView) matchesList.binding.eventsList).setVisibility(View.GONE);
                    ((LinearLayout) matchesList.binding.emptyView).setVisibility(View.VISIBLE);
                    return;
                }
                ((RecyclerView) matchesList.binding.eventsList).setVisibility(View.VISIBLE);
                ((LinearLayout) matchesList.binding.emptyView).setVisibility(View.GONE);
                matchesList.adapter.submitList(matches);
            }
        } else {
            // Reached when no other flag applies; sportsFragment must exist by now, while
            // seriesFragment is searched only when set.
            activity.sportsFragment.search(query);// Search main Sports list
            if (activity.seriesFragment != null) activity.seriesFragment.search(query);// Search main Series list
        }
    }

    /**
     * Closes the overlay: restores the default title, shows refresh and search again, hides the
     * overlay container and removes the fragment. It uses both menu items without null checks, so
     * it assumes the options menu was created before an overlay was opened; with no overlay
     * pending it does nothing.
     */
    public final void commitPendingFragment() {
        if (hasPendingFragment && pendingFragment != null) {
            toolbarBinding.title.setText(defaultTitle);
            refreshMenuItem.setVisible(true);
            searchMenuItem.setVisible(true);
            contentBinding.overlayContainer.setVisibility(View.GONE);

            // Builds a remove operation for the fragment
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment f = pendingFragment;
            // A fragment added through a different FragmentManager cannot be removed by this
            // activity's transaction, so that case throws IllegalStateException with a message
            // built from decoded text around the fragment's toString.
            FragmentManager fragmentManager = f.isAdded() ? f.getParentFragmentManager() : null;
            if (fragmentManager != null && fragmentManager != fm) {
                decode(0, 73, 8468);
                String prefix = decode(73, 146, 3404);
                decode(146, 188, 2164);
                throw new IllegalStateException(prefix + f + decode(188, 230, 4831));
            }
            transaction.remove(f);
            // commit is scheduled, not immediate, but the fields are cleared at once, so a second
            // call right away finds nothing pending and does nothing.
            transaction.commit();

            pendingFragment = null;
            hasPendingFragment = false;
        }
    }

    /**
     * Expects detailFragment to be non-null, as showWebPage checks; clearing the field afterwards
     * stops applySearchQuery from routing queries to the removed fragment.
     */
    public final void removeDetailFragment() {
        contentBinding.detailContainer.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(detailFragment);
        transaction.commit();
        detailFragment = null;
    }

    /**
     * The matches fragment is created and added only once; later calls just switch flags and
     * containers. It clears the sports, highlights and news flags, hides every other container
     * including web, and sets the drawer icon back.
     */
    public final void showMatches() {
        if (matchesFragment == null) {
            matchesFragment = MatchesFragment.newInstance(matchesJson, launchData.eventsFirstOption,
                    launchData.eventsSecondOption, launchData.eventsThirdOption, launchData.eventsFourthOption);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.events_fragment_container, matchesFragment);
            transaction.commit();
        }
        matchesActive = true;
        sportsShown = false;
        highlightsActive = false;
        newsActive = false;
        currentFragment = matchesFragment;
        contentBinding.eventsContainer.setVisibility(View.VISIBLE);
        contentBinding.sportsContainer.setVisibility(View.GONE);
        contentBinding.highlightsContainer.setVisibility(View.GONE);
        contentBinding.newsContainer.setVisibility(View.GONE);
        contentBinding.categoryContainer.setVisibility(View.GONE);
        contentBinding.webContainer.setVisibility(View.GONE);
        disableBackButton();
        // Runs after the web container has been hidden so that, when the page was opened from the
        // matches tab, it is shown again on top.
        restoreWebView(0);
    }

    /**
     * Creates the sports fragment on first use. streamSelected chooses between the selected stream
     * list with an up arrow and sportsTitle, or the sports grid with the drawer icon.
     * matchesActive is not changed here.
     */
    public final void showSports() {
        if (sportsFragment == null) {
            sportsFragment = new SportsFragment(sportsJson, new MainCallbacks(this, 0), 1);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.sports_fragment_container, sportsFragment);
            transaction.commit();
        }
        sportsShown = true;
        newsActive = false;
        contentBinding.categoryContainer.setVisibility(View.GONE);
        contentBinding.eventsContainer.setVisibility(View.GONE);
        contentBinding.newsContainer.setVisibility(View.GONE);
        contentBinding.webContainer.setVisibility(View.GONE);
        if (streamSelected) {
            enableBackButton();
            highlightsActive = true;
            currentFragment = streamFragment;
            toolbarBinding.title.setText(sportsTitle);
            contentBinding.sportsContainer.setVisibility(View.GONE);
            contentBinding.highlightsContainer.setVisibility(View.VISIBLE);
        } else {
            highlightsActive = false;
            currentFragment = sportsFragment;
            contentBinding.sportsContainer.setVisibility(View.VISIBLE);
            contentBinding.highlightsContainer.setVisibility(View.GONE);
            disableBackButton();
        }
        // Must follow the container changes, since a page opened from the sports tab (currentTab
        // 2) is made visible again here.
        restoreWebView(2);
        // When the last query was empty, the sports list is reset so that it is shown unfiltered.
        if (pendingQueryMode == 0) sportsFragment.search("");
    }

    /**
     * Re-shows the web page only if one is active and it was opened from this tab. With currentTab
     * 2, showSports passing 2 brings the page back with its title and up arrow, while showMatches
     * passing 0 only sets webVisible to false, because its caller has already hidden the
     * container.
     */
    public final void restoreWebView(int tabIndex) {
        boolean shouldRestore = webActive && (tabIndex == currentTab);
        if (shouldRestore) {
            contentBinding.webContainer.setVisibility(View.VISIBLE);
            toolbarBinding.title.setText(currentTitle);
            enableBackButton();
            currentFragment = webFragment;
            webVisible = true;
        } else {
            webVisible = false;
        }
    }

    /**
     * Clears the overlay, favorites and live screens first and drops any detail fragment, so the
     * page is not covered. The first call creates the WebFragment with the url in its arguments;
     * later calls reuse it through loadUrl.
     */
    public final void showWebPage(String title, String url) {
        clearPendingStates();
        if (detailFragment != null) removeDetailFragment();
        if (webFragment == null) {
            webFragment = new WebFragment();
            Bundle args = new Bundle();
            decode(230, 233, 9764);
            args.putString(decode(233, 236, 3486), url);
            webFragment.setArguments(args);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.web_fragment_container, webFragment);
            transaction.commit();
            decode(236, 238, 9603);
            // On first creation only, a url equal to the string decoded from elements 238 to 240
            // returns right after the fragment is added, leaving webActive, currentTab, the title
            // and all containers as they were.
            if (decode(238, 240, 9804).equals(url)) return;
        } else webFragment.loadUrl(url);
        webActive = true;
        webVisible = true;
        currentFragment = webFragment;
        currentTitle = title;
        toolbarBinding.title.setText(title);
        enableBackButton();
        // The menu may not exist yet when this runs from onCreate, hence the null check;
        // collapsing the search view ends any search in progress.
        if (searchMenuItem != null) searchMenuItem.collapseActionView();
        contentBinding.eventsContainer.setVisibility(View.GONE);
        contentBinding.sportsContainer.setVisibility(View.GONE);
        contentBinding.highlightsContainer.setVisibility(View.GONE);
        contentBinding.categoryContainer.setVisibility(View.GONE);
        contentBinding.newsContainer.setVisibility(View.GONE);
        contentBinding.webContainer.setVisibility(View.VISIBLE);
        // Chooses the tab the page belongs to: sports has priority, then matches, else 1. With
        // sportsShown false and matchesActive true, as at startup, the value is 0.
        int p = sportsShown ? 2 : (matchesActive ? 0 : 1);
        currentTab = p;
    }

    /**
     * Shows the up arrow and replaces the toolbar navigation handler with
     * ToolbarNavigationListener selector 1; getSupportActionBar is non-null here because onCreate
     * installs the toolbar as the action bar.
     */
    public final void enableBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarBinding.toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 1));
    }

    /**
     * After the up arrow is turned off, syncState redraws the drawer icon to match the drawer's
     * open state, and selector 0 becomes the navigation handler.
     */
    public final void disableBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        drawerToggle.syncState();
        toolbarBinding.toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 0));
    }

    /**
     * Closes, in order, the overlay, the favorites screen and the live screen; each step does
     * nothing when its screen is not active, so this may be called at any time.
     */
    public final void clearPendingStates() {
        commitPendingFragment();
        removeFavoritesFragment();
        if (liveActive) {
            toolbarBinding.title.setText(defaultTitle);
            contentBinding.liveContainer.setVisibility(View.GONE);
            liveActive = false;
        }
    }

    /**
     * Mirrors commitPendingFragment for favorites: restores the default title, hides the
     * container, removes the fragment, then clears both fields so routing no longer targets
     * favorites.
     */
    public final void removeFavoritesFragment() {
        if (favoritesActive && favoritesFragment != null) {
            toolbarBinding.title.setText(defaultTitle);
            contentBinding.favoritesContainer.setVisibility(View.GONE);
            // Builds a remove operation for the fragment
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment f = favoritesFragment;
            FragmentManager fragmentManager = f.isAdded() ? f.getParentFragmentManager() : null;
            if (fragmentManager != null && fragmentManager != fm) {
                decode(906, 979, 8067);
                String prefix = decode(979, 1052, 9550);
                decode(1052, 1094, 3394);
                throw new IllegalStateException(prefix + f + decode(1094, 1136, 10100));
            }
            transaction.remove(f);
            transaction.commit();

            favoritesFragment = null;
            favoritesActive = false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Lets the content draw behind the system bars; the navigation view applies window insets
        // through InsetsListener, set during binding below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);

        // Inflate activity_main and bind its views
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId and innerId hold the id being looked up, so whichever lookup fails gives its
        // resource name to the NullPointerException message.
        int missingId = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(view, missingId);
        decode(240, 271, 31928);
        String missingViewMessage = decode(271, 302, 24985);
        // Nested lookups: every required child must be found for the code to reach the break that
        // leaves this block, and any null falls through to a throw. A missing toolbar_title leaves
        // innerId at that id, and the message ends with its resource name.
        bindViews:
        {
            if (bottomNavigation != null) {
                // The inflated root is itself the DrawerLayout and is passed to the binding as
                // both root and drawer layout.
                DrawerLayout drawerLayout = (DrawerLayout) view;
                missingId = R.id.navigationView;
                View navigationView = (NavigationView) ViewBindings.findChildViewById(view, missingId);
                if (navigationView != null) {
                    missingId = R.id.toolbar;
                    View appBarView = ViewBindings.findChildViewById(view, missingId);
                    if (appBarView != null) {
                        int innerId = R.id.content;
                        View contentView = ViewBindings.findChildViewById(appBarView, innerId);
                        if (contentView != null) {
                            ContentMainBinding content = ContentMainBinding.bind(contentView);
                            innerId = R.id.main_toolbar_layout;
                            // The app bar layout here and the title layout below are only checked
                            // for presence, not kept in the binding.
                            if ((AppBarLayout) ViewBindings.findChildViewById(appBarView, innerId) != null) {
                                innerId = R.id.toolbar;
                                Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(appBarView, innerId);
                                if (toolbarView != null) {
                                    innerId = R.id.toolbar_title;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(appBarView, innerId);
                                    if (titleView != null) {
                                        innerId = R.id.toolbar_title_layout;
                                        if ((LinearLayout) ViewBindings.findChildViewById(appBarView, innerId) != null) {
                                            LinearLayout appBarRoot = (LinearLayout) appBarView;
                                            AppBarMainBinding appBar = new AppBarMainBinding(content, toolbarView, titleView);
                                            rootBinding = new ActivityMainBinding(drawerLayout, bottomNavigation, drawerLayout,
                                                    navigationView, appBar);
                                            navigationView.setOnApplyWindowInsetsListener(new InsetsListener(0));
                                            break bindViews;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when a view inside the app bar is missing; the resource name is
                        // read through appBarView, which is known to be non-null here.
                        throw new NullPointerException(
                                missingViewMessage.concat(appBarView.getResources().getResourceName(innerId)));
                    }
                }
            }
            // Reached when bottom navigation, the navigation view or the app bar view itself is
            // missing; missingId names the last top-level id tried.
            throw new NullPointerException(missingViewMessage.concat(view.getResources().getResourceName(missingId)));
        }
        // Runs only after the block above finished without throwing, so rootBinding is set.
        setContentView((DrawerLayout) rootBinding.root);

        toolbarBinding = rootBinding.appBarMain;
        contentBinding = toolbarBinding.content;

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        ProApplication provider = (ProApplication) getApplication();
        // The application keeps a reference to this activity for other code to reach it.
        provider.mainActivity = this;

        if (Build.VERSION.SDK_INT >= 33) {
            decode(302, 339, 22030);
            String permission = decode(339, 376, 31472);
            // checkSelfPermission returns 0 for a granted permission; the request is launched only
            // when the permission is not granted and no rationale should be shown.
            if (ContextCompat.checkSelfPermission(this, permission) != 0 && !shouldShowRequestPermissionRationale(permission)) {
                permissionLauncher.launch(permission);
            }
        }

        baseTitle = getString(R.string.app_name);
        Intent intent = getIntent();
        // Above API 33 a helper reads the extra; otherwise the older getParcelableExtra with the
        // decoded key is used.
        if (Build.VERSION.SDK_INT > 33) {
            launchData = (LaunchData) IntentUtils.getLaunchData(intent);
        } else {
            decode(376, 385, 28151);
            launchData = (LaunchData) intent.getParcelableExtra(decode(385, 394, 22334));
        }
        // A parse error is ignored. Each array is parsed on its own; one that fails stays null,
        // and its fragment receives a null array.
        try {
            matchesJson = new JSONArray(launchData.eventsJson);
        } catch (JSONException ignored) {
        }
        try {
            sportsJson = new JSONArray(launchData.sportsJson);
        } catch (JSONException ignored) {

        }

        // Installs the toolbar as the support action bar
        Toolbar toolbar = toolbarBinding.toolbar;
        // The toolbar is installed only when the delegate's host is an Activity. An existing
        // action bar from the window decor stops setup with an IllegalStateException.
        setSupportActionBar(toolbar);

        // The two string resources are the descriptions for opening and closing the drawer;
        // syncState sets the icon to the drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) rootBinding.drawerLayout, toolbar, R.string.open_drawer,
                R.string.close_drawer);
        ((DrawerLayout) rootBinding.drawerLayout).addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // The toolbar's own title is hidden because the custom title TextView in the app bar shows
        // it instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarBinding.toolbar.setTitleTextColor(Color.WHITE);
        DrawerArrowDrawable arrowDrawable = drawerToggle.getDrawerArrowDrawable();
        Paint arrowPaint = arrowDrawable.getPaint();
        // The arrow is recolored only when it is not already white; invalidateSelf makes it redraw
        // with the new paint.
        if (Color.WHITE != arrowPaint.getColor()) {
            arrowPaint.setColor(Color.WHITE);
            arrowDrawable.invalidateSelf();
        }
        ((BottomNavigationView) rootBinding.bottomNavigation)
                .setOnNavigationItemSelectedListener(new MainCallbacks(this, 1));
        MenuItem shareItem = ((NavigationView) rootBinding.navigationView).getMenu().findItem(R.id.whatsapp);
        // whatsappFlag must be non-null; when it equals the decoded value (ignoring case) the
        // share item is hidden, and the same value is later passed to showWebPage as the url.
        String whatsappFlag = launchData.whatsappFlag;
        decode(394, 396, 29869);
        String placeholderValue = decode(396, 398, 25599);
        if (whatsappFlag.equalsIgnoreCase(placeholderValue)) {
            shareItem.setVisible(false);
        }
        ((NavigationView) rootBinding.navigationView).setNavigationItemSelectedListener(new MainCallbacks(this, 4));

        decode(398, 422, 27706);
        // The decoded prefix is joined with the package's versionName and shown in the drawer
        // header; on lookup failure the header text is not set.
        String versionName = decode(422, 446, 25248);
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // From API 29 the long version code is narrowed to int; older levels read the
            // versionCode field.
            if (Build.VERSION.SDK_INT >= 29) {
                versionCode = (int) PackageInfoCompat.getLongVersionCode(packageInfo);
            }else {
                versionCode = packageInfo.versionCode;
            }

            versionName = versionName + packageInfo.versionName;
            ((TextView) ((NavigationView) rootBinding.navigationView).getHeaderView(0)
                    .findViewById(R.id.app_version_txt)).setText(versionName);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        int targetSDK = (getApplicationInfo()).targetSdkVersion;
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices use 23, the
        // value the check below expects.
        int minSdk = (Build.VERSION.SDK_INT >= 24) ? getApplicationInfo().minSdkVersion : 23;
        boolean testEmu = IntegrityCheck.emulatorCheckPassed;
        int v = versionCode;

        SharedPreferences localStorage = AppUtils.getPreferences(this);

        decode(446, 451, 26008);
        // Tamper checks: version, SDK levels, data directory and raw resources
        if (!localStorage.getBoolean(decode(451, 456, 31148), false)) {
            // Requires versionCode 5 (more than 4 and less than 6), target SDK 36 and min SDK 23;
            // versionCode 4 or 6, or 0 after a failed package lookup, throws.
            if (!((v > 4 && v < 6) && targetSDK == 36 &&
                    minSdk == 23)) throw new RuntimeException("");
            // Counts dots in the files directory path and terminates on the third; a path whose
            // only dots come from a three-part package name such as com.pro.cricztv has two and
            // passes.
            String value = getFilesDir().getAbsolutePath();
            int count = 0;
            for (int i2 = 0; i2 < value.length(); i2++)
                if (value.charAt(i2) == '.') if (++count > 2) {
                    AppUtils.terminate();
                    throw null;
                }
            // Each raw resource must parse as a JSON object, or the app terminates; a read error
            // leaves partial text that is still handed to the parser.
            int[] fileIds = {R.raw.live, R.raw.loading, R.raw.error, R.raw.update};

            for (int fileId : fileIds) {
                InputStream is = getResources().openRawResource(fileId);
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                try {
                    for (String line; (line = reader.readLine()) != null; ) {
                        sb.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The stream is closed first and then the reader wrapped around it; an
                        // IOException from either is printed and reading continues with the next
                        // resource.
                        is.close();
                        reader.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                String json = sb.toString();
                try {
                    new JSONObject(json);
                } catch (JSONException e) {
                    AppUtils.terminate();
                    throw null;
                }
            }
            try {
                // R.raw must declare exactly four fields, and the id one past the fourth field's
                // value must not resolve to a resource: if that field is X, getResourceName(X + 1)
                // has to throw NotFoundException.
                java.lang.reflect.Field[] fields = R.raw.class.getDeclaredFields();
                if (fields.length != 4) {
                    AppUtils.terminate();
                    throw null;
                }
                int id = fields[3].getInt(R.raw.class) + 1;
                try {
                    String name = getResources().getResourceName(id);
                    if (name != null) {
                        AppUtils.terminate();
                        throw null;
                    }
                } catch (Resources.NotFoundException ignored) {

                }
            } catch (IllegalAccessException e) {
                AppUtils.terminate();
                throw null;
            }
        }

        // Both integrity flags must be true; the non-short-circuit & reads both before deciding.
        if (!(IntegrityCheck.emulatorCheckPassed & IntegrityCheck.rootCheckPassed)) {
            AppUtils.terminate();
            throw null;
        }
        // The show calls run in this order so that matches ends up visible: showWebPage runs while
        // matchesActive is still true, showSports then shows the sports grid, and showMatches last
        // hides it and makes matchesFragment current.
        setupDone = true;
        showWebPage(getString(R.string.app_name), placeholderValue);
        showSports();
        showMatches();
        if (!setupDone) {
            AppUtils.terminate();
            throw null;
        }
        // Set last, after every check and the initial screens have completed.
        provider.dataStore = new MainCallbacks(this, 2);
    }

    /**
     * Builds a view-style intent from the decoded action and the parsed url; when no app can
     * handle it, the exception message is shown in a short toast instead of crashing.
     */
    public final void openExternalUrl(String url) {
        try {
            decode(854, 880, 2103);
            Intent intent = new Intent(decode(880, 906, 876));
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu must contain refresh, fav and search items, since each is used right after
        // lookup without a null check.
        getMenuInflater().inflate(R.menu.menu_buttons, menu);

        refreshMenuItem = menu.findItem(R.id.refresh);
        // Refresh and favorites share MenuItemClickListener, told apart by selectors 0 and 1;
        // expanding or collapsing search goes to SearchExpandListener.
        refreshMenuItem.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));

        favMenuItem = menu.findItem(R.id.fav);
        favMenuItem.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
        searchMenuItem = menu.findItem(R.id.search);
        searchMenuItem.setOnActionExpandListener(new SearchExpandListener(this));

        // The search view is restyled: its own background, the search plate and the submit area
        // become transparent, the last two only when those internal views are present.
        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setBackgroundColor(Color.TRANSPARENT);

        View plate = searchView.findViewById(androidx.appcompat.R.id.search_plate);
        if (plate != null) plate.setBackgroundColor(Color.TRANSPARENT);

        View submitArea = searchView.findViewById(androidx.appcompat.R.id.submit_area);
        if (submitArea != null) submitArea.setBackgroundColor(Color.TRANSPARENT);

        // The text field is used without a null check; its hint is gray_77 and its text white, to
        // suit the toolbar.
        TextView editText = (SearchView.SearchAutoComplete) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        editText.setHintTextColor(this.getColor(R.color.gray_77));
        editText.setTextColor(Color.WHITE);

        decode(838, 846, 12231);
        searchView.setQueryHint(decode(846, 854, 8315));
        // Typed queries go to QueryTextListener with selector 7, and the hint comes from decoded
        // text.
        searchView.setOnQueryTextListener(new QueryTextListener(7, this));
        // Returns the superclass result, which decides whether the menu is displayed.
        return super.onCreateOptionsMenu(menu);
    }
}
