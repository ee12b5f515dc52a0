package adapters;

import org.json.JSONObject;

/** Rows of JSON entries: the title (or name), with the subtitle below. */
public class JsonAdapter extends RowAdapter<JSONObject> {
    public JsonAdapter(OnRowClick<JSONObject> listener) {
        super(listener);
    }

    public static String titleOf(JSONObject row) {
        return row.optString("title", row.optString("name"));
    }

    @Override
    protected String title(JSONObject row) {
        return titleOf(row);
    }

    @Override
    protected String subtitle(JSONObject row) {
        return row.optString("subtitle");
    }
}
