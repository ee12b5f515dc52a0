package fragments;

import org.json.JSONArray;
import org.json.JSONObject;

/** A list of groups by name (the sports, or on the TV home the channel categories); choosing one hands it to the listener. */
public class SportsFragment extends RowsFragment {
    public interface OnItemClick {
        void onItemClick(JSONObject item);
    }

    private final OnItemClick listener;

    /** items may be null (unparsed JSON): the list is then empty. */
    public SportsFragment(JSONArray items, OnItemClick listener, int columns) {
        if (items != null) {
            rows = items;
        }
        this.listener = listener;
        this.columns = columns;
    }

    /** The TV home's name for search. */
    public void filter(String query) {
        search(query);
    }

    @Override
    public void onRowClick(JSONObject item) {
        listener.onItemClick(item);
    }
}
