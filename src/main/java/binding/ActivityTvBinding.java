/*
 * Holds the TV home's views, each set once by the constructor and final afterwards.
 */
package binding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import databinding.ContentBinding;
import databinding.TopBarBinding;

/** The phone app's TV home (layout activity_tv): drawer, content area, navigation view and top bar. */
public final class ActivityTvBinding {
    /**
     * root and drawerLayout have the same type and are passed separately; the constructor stores
     * both as given, without checking whether they are the same view.
     */
    public final DrawerLayout root;
    public final ContentBinding contentBinding;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final TopBarBinding topBinding;

    public ActivityTvBinding(DrawerLayout root, ContentBinding contentBinding, DrawerLayout drawerLayout,
            NavigationView navigationView, TopBarBinding topBinding) {
        this.root = root;
        this.contentBinding = contentBinding;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.topBinding = topBinding;
    }
}
