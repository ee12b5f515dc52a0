/*
 * Holds final references to the playlist screen's views, each set once by the constructor and
 * never reassigned. It finds no views itself, so the caller must pass views that already exist.
 */
package F0;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of activity_playlist that PlaylistActivity keeps. */
public final class PlaylistBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton addButton;
    public final FragmentContainerView fragmentContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleView;

    /**
     * Stores each argument as given, without null checks, so a null view passed here stays null in
     * its field.
     */
    public PlaylistBinding(CoordinatorLayout root, FloatingActionButton addButton,
            FragmentContainerView fragmentContainer, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
            Toolbar toolbar, TextView titleView) {
        this.root = root;
        this.addButton = addButton;
        this.fragmentContainer = fragmentContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
