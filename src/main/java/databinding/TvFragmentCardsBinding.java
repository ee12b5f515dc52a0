/*
 * Inflates tv_fragment_cards, casts its root to LinearLayout, and keeps the notice and card list
 * found beneath it. CardsFragment then gives the RecyclerView its layout manager and adapter.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.cricztv.R;

/** Views of layout tv_fragment_cards: an optional notice line above a list or grid of cards. */
public final class TvFragmentCardsBinding {
    public final LinearLayout root;
    public final TextView notice;
    public final RecyclerView recyclerView;

    private TvFragmentCardsBinding(LinearLayout root) {
        this.root = root;
        notice = root.findViewById(R.id.tv_notice);
        recyclerView = root.findViewById(R.id.tv_recycler_view);
    }

    public static TvFragmentCardsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast throws ClassCastException if the layout's root is changed to another view type.
        return new TvFragmentCardsBinding((LinearLayout) inflater.inflate(R.layout.tv_fragment_cards, parent, false));
    }
}
