package fragments;

import com.pro.cricztv.TvActivity;

import org.json.JSONObject;

/** A list of links on the TV home ({title or name, url}); choosing one plays it outside the app. */
public class PanelFragment extends RowsFragment {
    @Override
    public void onRowClick(JSONObject item) {
        ((TvActivity) requireActivity()).openExternalUrl(item.optString("url"));
    }
}
