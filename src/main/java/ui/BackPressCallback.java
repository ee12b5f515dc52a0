package ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pro.cricztv.TvActivity;

/**
 * Back on the TV home (kind 3) steps out one level: the drawer, then the pending list, then the
 * web page (back to the sports or events tab it covers), then any other tab back to events; on
 * events it leaves.
 */
public class BackPressCallback extends OnBackPressedCallback {
    private final TvActivity activity;

    public BackPressCallback(TvActivity activity, int kind) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        DrawerLayout drawer = activity.binding.drawerLayout;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (activity.removePending && activity.pendingRemoval != null) {
            activity.removePendingFragment();
        } else if (activity.webVisible) {
            activity.webActive = false;
            if (activity.savedState == 2)
                activity.showSports();
            else
                activity.showEvents();
        } else if (activity.contentBinding.eventsContainer.getVisibility() != View.VISIBLE) {
            activity.showEvents();
        } else {
            activity.finish();
        }
    }
}
