package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pro.cricztv.R;
import com.pro.cricztv.TvActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The TV home's plain list of entries (JSON objects with a title or name); choosing one opens its url. */
public class PanelFragment extends Fragment implements AdapterView.OnItemClickListener {
    public JSONArray items = new JSONArray();

    /** Keeps the entries in the fragment's arguments, so a re-created fragment shows them too. */
    public static <T extends PanelFragment> T withItems(T fragment, JSONArray items) {
        Bundle args = new Bundle();
        args.putString("items", items.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            items = new JSONArray(requireArguments().getString("items"));
        } catch (JSONException ignored) {
        }
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            names.add(item.optString("title", item.optString("name")));
        }
        FrameLayout root = new FrameLayout(requireContext());
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        TextView empty = new TextView(requireContext());
        empty.setText(R.string.tv_nothing_here);
        empty.setPadding(32, 32, 32, 32);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((TvActivity) requireActivity()).openExternalUrl(items.optJSONObject(position).optString("url"));
    }
}
