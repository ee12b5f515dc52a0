/*
 * Flattens groups of channels into StreamListFragment rows before the view exists. Each channel
 * becomes one row, with its name as title, its group's name as subtitle, and its url.
 */
package fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The live channels of app.json's "channels" groups, each with its group below; choosing one plays it. */
public class LiveFragment extends StreamListFragment {
    public static LiveFragment newInstance(JSONArray groups) {
        LiveFragment fragment = new LiveFragment();
        try {
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONObject group = groups.optJSONObject(i);
                // A null group, or one without a channels array, adds nothing; a null groups array
                // leaves rows empty.
                JSONArray channels = group == null ? null : group.optJSONArray("channels");
                for (int j = 0; channels != null && j < channels.length(); j++) {
                    JSONObject channel = channels.optJSONObject(j);
                    fragment.rows.put(new JSONObject().put("title", channel.optString("name"))
                            .put("subtitle", group.optString("name")).put("url", channel.optString("url")));
                }
            }
        } catch (JSONException e) {
            // The checked JSONException is wrapped unchecked so newInstance declares no throws.
            throw new IllegalStateException(e);
        }
        return fragment;
    }
}
