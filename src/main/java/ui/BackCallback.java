package ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pro.cricztv.MainActivity;
import com.pro.cricztv.R;
import com.pro.cricztv.TvActivity;

/**
 * Back on the phone home (kind 1) closes what is open, one step each: the drawer, an overlay
 * (detail, live, favourites or the text page), the web page (back to the tab it covers), a
 * sport's streams (back to the sports), another tab (back to the matches); on the matches it leaves.
 * Back on the TV home (kind 3) likewise: the drawer, the pending list, the web page (back to the
 * sports or events tab it covers), another tab (back to the events); on the events it leaves.
 */
public class BackCallback extends OnBackPressedCallback {
    private final MainActivity activity;
    private final TvActivity tvActivity;

    public BackCallback(MainActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.tvActivity = null;
    }

    public BackCallback(TvActivity tvActivity, int kind) {
        super(true);
        this.activity = null;
        this.tvActivity = tvActivity;
    }

    @Override
    public void handleOnBackPressed() {
        DrawerLayout drawer = tvActivity != null ? tvActivity.binding.drawerLayout : activity.rootBinding.drawerLayout;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (tvActivity != null) {
            tvBack();
        } else if (activity.detailFragment != null || activity.hasPendingFragment || activity.favoritesActive
                || activity.liveActive) {
            MainCallbacks.closeOverlays(activity);
        } else if (activity.webVisible) {
            activity.webActive = false;
            MainCallbacks.showTab(activity, activity.currentTab);
        } else if (activity.highlightsActive) {
            activity.streamSelected = false;
            MainCallbacks.showTab(activity, 2);
        } else if (!activity.matchesActive) {
            activity.rootBinding.bottomNavigation.setSelectedItemId(R.id.nav_matches);
        } else {
            activity.finish();
        }
    }

    private void tvBack() {
        if (tvActivity.removePending && tvActivity.pendingRemoval != null) {
            tvActivity.removePendingFragment();
        } else if (tvActivity.webVisible) {
            tvActivity.webActive = false;
            if (tvActivity.savedState == 2)
                tvActivity.showSports();
            else
                tvActivity.showEvents();
        } else if (tvActivity.contentBinding.eventsContainer.getVisibility() != View.VISIBLE) {
            tvActivity.showEvents();
        } else {
            tvActivity.finish();
        }
    }
}
