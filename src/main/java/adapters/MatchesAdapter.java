package adapters;

import java.util.List;

import model.Event;

/** The matches: title, then league and time. */
public class MatchesAdapter extends RowAdapter<Event> {
    public MatchesAdapter(OnRowClick<Event> listener) {
        super(listener);
    }

    /** Shows the list given (kept, not copied). */
    public void submitList(List<Event> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    protected String title(Event event) {
        return event.name;
    }

    @Override
    protected String subtitle(Event event) {
        return event.league + " · " + event.time;
    }
}
