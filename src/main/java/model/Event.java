package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A match of app.json's "events": its title names the two sides ("Home vs Away"), its category the league. */
public class Event {
    public String id;
    public String name;
    public String homeTeam;
    public String awayTeam;
    public String league;
    public String time;
    public String logo;
    public String url;

    public Event(JSONObject json) {
        id = json.optString("id");
        name = json.optString("title");
        league = json.optString("category");
        time = json.optString("time");
        logo = json.optString("logo");
        url = json.optString("url");
        // A title without " vs " names one side only.
        int vs = name.toLowerCase().indexOf(" vs ");
        homeTeam = vs < 0 ? name : name.substring(0, vs);
        awayTeam = vs < 0 ? "" : name.substring(vs + 4);
    }

    /** The events of a JSON array; null gives an empty list. */
    public static List<Event> listOf(JSONArray events) {
        List<Event> list = new ArrayList<>();
        for (int i = 0; events != null && i < events.length(); i++) {
            JSONObject json = events.optJSONObject(i);
            if (json != null) {
                list.add(new Event(json));
            }
        }
        return list;
    }
}
