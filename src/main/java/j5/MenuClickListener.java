/*
 * Serves the share and refresh menu items, chosen by kind, and also acts as the swipe-refresh
 * listener. A kind 1 menu click and a pull gesture both end in onRefresh.
 */
package j5;

import android.content.Intent;
import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pro.cricztv.PlaylistActivity;

/** The playlist screen's menu: 0 share (the app's share text), 1 refresh (also pull-to-refresh). */
public class MenuClickListener implements MenuItem.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final PlaylistActivity activity;
    public final int kind;

    public MenuClickListener(PlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0:
                // The shared text is the activity's shareUrl, and the chooser takes the menu
                // item's title.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.shareUrl);
                activity.startActivity(Intent.createChooser(send, item.getTitle()));
                break;
            case 1:
                onRefresh();
                break;
        }
        // Returning true marks the click as handled, for unknown kinds too.
        return true;
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on so that a refresh from the menu looks like a pull; nothing in this
        // class turns it off.
        activity.binding.refreshLayout.setRefreshing(true);
        activity.loadPlaylist();
    }
}
