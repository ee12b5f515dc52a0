/*
 * Clears the phone home's search query whenever the toolbar search collapses.
 */
package ui;

import android.view.MenuItem;

import com.pro.cricztv.MainActivity;

/** Closing the toolbar search shows the searched list in full again. */
public class SearchExpandListener implements MenuItem.OnActionExpandListener {
    private final MainActivity activity;

    public SearchExpandListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the action view expand; false would keep it collapsed.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // The empty query shows the searched list in full.
        MainActivity.applySearchQuery(activity, "");
        return true;
    }
}
