/*
 * Adapts a JSON array of events to EventViewHolder cards. The held and hold overrides read and
 * store the selected card's holder in selectedEventHolder.
 */
package events;

import android.view.View;

import adapters.CardAdapter;

import org.json.JSONArray;

/** Events; a click opens the event's url. */
public class EventAdapter extends CardAdapter<EventViewHolder> {
    public EventViewHolder selectedEventHolder;

    public EventAdapter(JSONArray events) {
        super(events);
    }

    /**
     * Public entry to CardAdapter's select for a given holder and position.
     */
    public void selectEvent(EventViewHolder holder, int position) {
        select(holder, position);
    }

    @Override
    protected EventViewHolder newHolder(View view) {
        return new EventViewHolder(view);
    }

    @Override
    protected EventViewHolder held() {
        return selectedEventHolder;
    }

    @Override
    protected void hold(EventViewHolder holder) {
        selectedEventHolder = holder;
    }
}
