/*
 * A saved match. It is built from an Event or from stored JSON, and toJson writes it back under
 * the same five keys that the JSON constructor reads, so a saved item reads back with the same
 * fields.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/** A saved match: title, description (its time), name (its two sides), category (its league) and link. */
public class FavoriteItem {
    public String title;
    public String description;
    public String name;
    public String category;
    public String url;

    public FavoriteItem(Event event) {
        title = event.name;
        description = event.time;
        // The two sides are joined with a space, and trim drops the trailing one when there is no
        // away side: "Home vs Away" gives "Home Away", and "Final" gives "Final".
        name = (event.homeTeam + " " + event.awayTeam).trim();
        category = event.league;
        url = event.url;
    }

    public FavoriteItem(JSONObject json) {
        title = json.optString("title");
        description = json.optString("description");
        name = json.optString("name");
        category = json.optString("category");
        url = json.optString("url");
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("title", title).put("description", description).put("name", name)
                    .put("category", category).put("url", url);
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and toJson declares nothing.
            throw new IllegalStateException(e);
        }
    }
}
