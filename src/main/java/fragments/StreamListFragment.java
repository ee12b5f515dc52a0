package fragments;

import com.pro.cricztv.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/** A list of links ({title, url, subtitle}): a sport's streams, or the highlights; choosing one plays it outside the app. */
public class StreamListFragment extends RowsFragment {
    public static StreamListFragment newInstance(JSONArray entries) {
        StreamListFragment fragment = new StreamListFragment();
        if (entries != null) {
            fragment.rows = entries;
        }
        return fragment;
    }

    @Override
    public void onRowClick(JSONObject item) {
        ((MainActivity) requireActivity()).openExternalUrl(item.optString("url"));
    }
}
