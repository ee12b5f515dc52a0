/*
 * Holds the phone home's top-level views as final references. Whoever builds it passes them in
 * already found; nothing here looks views up or checks them for null.
 */
package databinding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The phone home's layout activity_main: the drawer (root), bottom navigation, drawer menu and app bar. */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final BottomNavigationView bottomNavigation;
    public final DrawerLayout drawerLayout;
    public final View navigationView;
    public final AppBarMainBinding appBarMain;

    /**
     * Stores each argument as given. root and drawerLayout are separate parameters, so the caller
     * decides whether they are the same drawer.
     */
    public ActivityMainBinding(DrawerLayout root, BottomNavigationView bottomNavigation, DrawerLayout drawerLayout,
            View navigationView, AppBarMainBinding appBarMain) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.appBarMain = appBarMain;
    }
}
