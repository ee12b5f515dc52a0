/*
 * Hides the refresh and share menu items while the search action view is expanded, and shows them
 * again when it collapses.
 */
package j5;

import android.view.MenuItem;

import com.pro.cricztv.PlaylistActivity;

/** While the toolbar search is expanded, the refresh and share items are hidden. */
public class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final PlaylistActivity activity;
    public final MenuItem refresh;
    public final MenuItem share;

    public SearchExpandListener(PlaylistActivity activity, MenuItem refresh, MenuItem share) {
        this.activity = activity;
        this.refresh = refresh;
        this.share = share;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        refresh.setVisible(false);
        share.setVisible(false);
        // Returning true lets the expansion go ahead; false would keep the search collapsed.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        refresh.setVisible(true);
        share.setVisible(true);
        // True lets the collapse go ahead, as for expansion.
        return true;
    }
}
