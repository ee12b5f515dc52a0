package ui;

import android.view.MenuItem;

import com.pro.cricztv.MainActivity;

/** The toolbar menu: 0 refresh (the app starts again from its splash, which loads the data anew), 1 the favourites. */
public class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    private final MainActivity activity;
    private final int kind;

    public MenuItemClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind == 0) {
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
            activity.finish();
        } else {
            MainCallbacks.showFavorites(activity, item.getTitle().toString());
        }
        return true;
    }
}
