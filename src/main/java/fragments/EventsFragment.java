package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import events.EventAdapter;

import org.json.JSONArray;

/** The events list, one column; used by both TV screens. */
public class EventsFragment extends CardsFragment<EventAdapter> {
    public JSONArray events;
    /** The app's events options: "yes" as the first shows the fourth as a notice above the list. */
    public String firstOption, fourthOption;
    /** Last fully shown position, updated after each layout and smooth scroll. */
    public int anchorPosition;
    /**
     * Set by newInstance for the phone app's TV home, which moves the focus over the cards; the TV
     * channels screen outlines its own selection instead.
     */
    private boolean focusCards;

    public EventsFragment() {
        super(1);
    }

    /** The second and third options set nothing that this list shows. */
    public static EventsFragment newInstance(JSONArray events, String firstOption, String secondOption,
            String thirdOption, String fourthOption) {
        EventsFragment fragment = new EventsFragment();
        fragment.events = events;
        fragment.firstOption = firstOption;
        fragment.fourthOption = fourthOption;
        fragment.focusCards = true;
        return fragment;
    }

    @Override
    protected EventAdapter newAdapter() {
        return new EventAdapter(events);
    }

    @Override
    protected void follow() {
        anchorPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        super.follow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if ("yes".equalsIgnoreCase(firstOption) && fourthOption != null && !fourthOption.isEmpty()) {
            binding.notice.setText(fourthOption);
            binding.notice.setVisibility(View.VISIBLE);
        }
        if (focusCards) {
            binding.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            adapter.selectedIndex = selectedPosition = -1;
        }
        return view;
    }

    /** Shows only the events whose title or category holds the query; the first one is selected (without focusCards). */
    public void filter(String query) {
        if (adapter == null) {
            return;
        }
        adapter.load(events, query);
        if (!focusCards) {
            adapter.selectedIndex = selectedPosition = 0;
        }
        adapter.notifyDataSetChanged();
    }
}
