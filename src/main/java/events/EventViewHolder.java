package events;

import android.view.View;

import adapters.CardHolder;

import org.json.JSONObject;

/** An event's card: its title, with its category and time below. */
public class EventViewHolder extends CardHolder {
    public EventViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(JSONObject item) {
        name.setText(item.optString("title"));
        detail.setText(item.optString("category") + " · " + item.optString("time"));
        detail.setVisibility(View.VISIBLE);
    }
}
