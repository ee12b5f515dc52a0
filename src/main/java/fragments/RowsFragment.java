package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.JsonAdapter;
import adapters.RowAdapter;

import com.pro.cricztv.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A searchable list of JSON entries (a title or name, an optional subtitle); the header line and
 * the action button above it show only when a subclass sets them.
 */
public abstract class RowsFragment extends BaseFragment implements RowAdapter.OnRowClick<JSONObject> {
    public JSONArray rows = new JSONArray();
    public JsonAdapter adapter;
    public TextView header, emptyText;
    public Button action;
    protected int columns = 1;
    /** The last query, applied again when the view is made. */
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rows, container, false);
        header = view.findViewById(R.id.rows_header);
        action = view.findViewById(R.id.rows_action);
        emptyText = view.findViewById(R.id.rows_empty);
        RecyclerView list = view.findViewById(R.id.rows_list);
        list.setLayoutManager(new GridLayoutManager(requireContext(), Math.max(1, columns)));
        adapter = new JsonAdapter(this);
        list.setAdapter(adapter);
        search(query);
        return view;
    }

    /** Shows the entries whose title or subtitle holds the query, ignoring case; an empty query shows all. */
    public void search(String query) {
        this.query = query;
        if (adapter == null) {
            return;
        }
        String lowerQuery = query.toLowerCase();
        ArrayList<JSONObject> shown = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && (JsonAdapter.titleOf(row) + "\n" + row.optString("subtitle")).toLowerCase().contains(lowerQuery)) {
                shown.add(row);
            }
        }
        adapter.items = shown;
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
