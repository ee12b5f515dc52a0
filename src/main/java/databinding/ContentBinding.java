/*
 * Looks up the TV home's nine fragment containers under a given root and holds them as final
 * fields. bind is the only way in, and the private constructor resolves each container through
 * find, so an instance exists only if all nine were found.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.pro.cricztv.R;

/** The TV home's content area (layout activity_tv, content_binding): one container per screen. */
public final class ContentBinding {
    public final FrameLayout catsContainer;
    public final FrameLayout eventsContainer;
    public final FrameLayout favContainer;
    public final FrameLayout liveContainer;
    public final FrameLayout overlayContainer;
    public final FrameLayout pendingContainer;
    public final FrameLayout searchContainer;
    public final FrameLayout sportsContainer;
    public final FrameLayout webContainer;

    private ContentBinding(View root) {
        catsContainer = find(root, R.id.cats_fragment_container);
        eventsContainer = find(root, R.id.events_fragment_container);
        favContainer = find(root, R.id.fav_fragment_container);
        liveContainer = find(root, R.id.live_fragment_container);
        overlayContainer = find(root, R.id.overlay_fragment_container);
        pendingContainer = find(root, R.id.pending_fragment_container);
        searchContainer = find(root, R.id.search_fragment_container);
        sportsContainer = find(root, R.id.sports_fragment_container);
        webContainer = find(root, R.id.web_fragment_container);
    }

    /**
     * Builds a fresh binding on each call and searches the view tree again, with no caching.
     */
    public static ContentBinding bind(View root) {
        return new ContentBinding(root);
    }

    /**
     * Fails fast with a NullPointerException that names the missing resource. For example, a root
     * lacking web_fragment_container fails at the last lookup, after the first eight succeeded.
     */
    private static FrameLayout find(View root, int id) {
        FrameLayout view = ViewBindings.findChildViewById(root, id);
        if (view == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return view;
    }
}
