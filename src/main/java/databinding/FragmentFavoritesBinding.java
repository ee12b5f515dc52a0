/*
 * Inflates fragment_favorites and keeps its root, list and empty-state text. inflate passes false
 * for attaching, so FavoritesFragment returns the root from onCreateView and the fragment manager
 * adds it to the container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.cricztv.R;

/** Layout fragment_favorites: the saved matches and the text shown when there are none. */
public final class FragmentFavoritesBinding {
    public final View root;
    public final RecyclerView favoritesList;
    public final TextView emptyText;

    private FragmentFavoritesBinding(View root) {
        this.root = root;
        // Plain findViewById returns null without throwing if an id is absent, unlike the
        // container bindings' find.
        favoritesList = root.findViewById(R.id.favorites_list);
        emptyText = root.findViewById(R.id.empty_text);
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentFavoritesBinding(inflater.inflate(R.layout.fragment_favorites, parent, false));
    }
}
