/*
 * Inflates fragment_matches without attaching it to the parent, and keeps the root with its notice
 * text, events list and empty view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.cricztv.R;

/** Layout fragment_matches: the notice, the events list and the view shown when nothing matches. */
public final class FragmentMatchesBinding {
    public final View root;
    public final TextView notice;
    public final RecyclerView eventsList;
    public final LinearLayout emptyView;

    private FragmentMatchesBinding(View root) {
        this.root = root;
        // A missing view leaves its field null instead of failing, so a layout change shows up
        // only when that field is used.
        notice = root.findViewById(R.id.matches_notice);
        eventsList = root.findViewById(R.id.events_list);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static FragmentMatchesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new FragmentMatchesBinding(inflater.inflate(R.layout.fragment_matches, parent, false));
    }
}
