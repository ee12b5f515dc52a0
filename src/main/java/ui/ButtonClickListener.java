/*
 * Routes each tap on a TV top-bar button by the kind fixed at construction. The events and sports
 * buttons hand off to the activity. The categories and favourites buttons build their list
 * fragment on first use and store it on the activity, so later taps reuse it, then hide every
 * other tab container through showOnly. The search button toggles the box and its icon together.
 * The flags showOnly clears (defaultMode, sportsVisible) are the ones SearchTextWatcher.filter
 * checks to pick which list a query goes to.
 */
package ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.pro.cricztv.R;
import com.pro.cricztv.TvActivity;

import fragments.ExtraFragment;
import fragments.SportsFragment;

import org.json.JSONArray;
import org.json.JSONException;

import util.AppUtils;

/** The TV home's top bar: 0 menu, 1 events, 2 categories, 3 sports, 4 favourites, 5 search. */
public class ButtonClickListener implements View.OnClickListener {
    private final TvActivity activity;
    /**
     * Fixed for the instance and chooses the onClick branch, 0 to 5 as the class comment lists;
     * any other value does nothing.
     */
    private final int kind;

    public ButtonClickListener(TvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.binding.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case 1:
                activity.showEvents();
                break;
            case 2:
                activity.clearSearch();
                // The categories are the channel groups of app.json, listed like the sports.
                if (activity.catsFragment == null) {
                    // If the channels string does not parse, channels stays null and the fragment
                    // is still built and added with it.
                    JSONArray channels = null;
                    try {
                        channels = new JSONArray(activity.appDetail.channels);
                    } catch (JSONException ignored) {
                    }
                    // ItemListener kind 1 makes a tap on a category open its contents in the
                    // pending list over this one.
                    activity.catsFragment = new SportsFragment(channels, new ItemListener(activity, 1), 1);
                    // Runs only while catsFragment is null, so repeated taps never add a second
                    // fragment to the same container.
                    add(R.id.cats_fragment_container, activity.catsFragment);
                }
                showOnly(activity.contentBinding.catsContainer);
                break;
            case 3:
                activity.showSports();
                break;
            case 4:
                activity.clearSearch();
                // The matches saved as favourites on the phone home.
                if (activity.extraFragment == null) {
                    activity.extraFragment = new ExtraFragment();
                    try {
                        // Read once, when the fragment is created, from the same preference key
                        // that MainCallbacks.toggleFavorite writes; if the text does not parse,
                        // rows keeps whatever ExtraFragment starts with.
                        activity.extraFragment.rows = new JSONArray(AppUtils.getPreferences(activity).getString(MainCallbacks.FAVORITES, "[]"));
                    } catch (JSONException ignored) {
                    }
                    // Like the categories, added only on the first tap and reused afterwards.
                    add(R.id.fav_fragment_container, activity.extraFragment);
                }
                showOnly(activity.contentBinding.favContainer);
                break;
            case 5:
                // Opens the search box, or closes it; closing clears it, so the lists show in full.
                EditText box = activity.topBinding.searchView;
                // A visible box becomes GONE and any other state becomes VISIBLE; the icon is
                // given the same value so the two stay in step.
                int visibility = box.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                box.setVisibility(visibility);
                activity.topBinding.searchImg.setVisibility(visibility);
                if (visibility == View.VISIBLE)
                    box.requestFocus();
                else
                    box.setText("");
                break;
        }
    }

    /**
     * Committed without a back-stack entry, so the fragment manager does not pop these on back;
     * back is handled by BackCallback's own steps.
     */
    private void add(int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /** Shows one of the other tabs (categories, favourites): web state 1, as loadWeb records it. */
    private void showOnly(FrameLayout container) {
        // Clearing sportsVisible and defaultMode first means SearchTextWatcher.filter skips the
        // sports and events lists and routes queries by the categories container's visibility
        // instead.
        activity.defaultMode = false;
        activity.sportsVisible = false;
        activity.liveVisible = false;
        // All six tab containers are hidden before the chosen one is shown, so exactly one of them
        // is visible whichever tab was open before.
        activity.contentBinding.eventsContainer.setVisibility(View.GONE);
        activity.contentBinding.sportsContainer.setVisibility(View.GONE);
        activity.contentBinding.liveContainer.setVisibility(View.GONE);
        activity.contentBinding.catsContainer.setVisibility(View.GONE);
        activity.contentBinding.favContainer.setVisibility(View.GONE);
        activity.contentBinding.webContainer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        activity.updateWebVisibility(1);
    }
}
