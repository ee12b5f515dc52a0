/*
 * Resolves the phone home's ten fragment containers under a root view, one per tab and overlay,
 * and keeps them as final fields. bind builds a new instance on each call, and the constructor
 * looks the containers up in a fixed order through find, which throws on the first one absent.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.pro.cricztv.R;

/** The phone home's content (layout content_main): one fragment container per tab and per overlay. */
public final class ContentMainBinding {
    public final FrameLayout categoryContainer;
    public final FrameLayout detailContainer;
    public final FrameLayout eventsContainer;
    public final FrameLayout favoritesContainer;
    public final FrameLayout highlightsContainer;
    public final FrameLayout liveContainer;
    public final FrameLayout newsContainer;
    public final FrameLayout overlayContainer;
    public final FrameLayout sportsContainer;
    public final FrameLayout webContainer;

    /**
     * The order of these lookups decides which missing id is reported. If both the category and
     * detail containers are absent, only the category id appears in the exception.
     */
    private ContentMainBinding(View root) {
        categoryContainer = find(root, R.id.category_fragment_container);
        detailContainer = find(root, R.id.detail_fragment_container);
        eventsContainer = find(root, R.id.events_fragment_container);
        favoritesContainer = find(root, R.id.favorites_fragment_container);
        highlightsContainer = find(root, R.id.highlights_fragment_container);
        liveContainer = find(root, R.id.live_fragment_container);
        newsContainer = find(root, R.id.news_fragment_container);
        overlayContainer = find(root, R.id.overlay_fragment_container);
        sportsContainer = find(root, R.id.sports_fragment_container);
        webContainer = find(root, R.id.web_fragment_container);
    }

    public static ContentMainBinding bind(View root) {
        return new ContentMainBinding(root);
    }

    private static FrameLayout find(View root, int id) {
        FrameLayout view = ViewBindings.findChildViewById(root, id);
        // The message uses getResourceName, so it shows the full resource name rather than the
        // number, which makes a mismatched layout easy to spot.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
