package ui;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pro.cricztv.MainActivity;
import com.pro.cricztv.R;

/**
 * Back on the phone home (kind 1) closes what is open, one step each: the drawer, an overlay
 * (detail, live, favourites or the text page), the web page (back to the tab it covers), a
 * sport's streams (back to the sports), another tab (back to the matches); on the matches it leaves.
 */
public class BackCallback extends OnBackPressedCallback {
    private final MainActivity activity;

    public BackCallback(MainActivity activity, int kind) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        DrawerLayout drawer = (DrawerLayout) activity.rootBinding.drawerLayout;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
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
            ((BottomNavigationView) activity.rootBinding.bottomNavigation).setSelectedItemId(R.id.nav_matches);
        } else {
            activity.finish();
        }
    }
}
