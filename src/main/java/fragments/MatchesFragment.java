/*
 * Shows the events of a JSON array as a list, with an empty-state view and an optional notice line
 * above it. newInstance keeps the array and two options in plain fields, and onCreateView parses
 * them into Event objects and binds them to the adapter. Tapping a row hands that Event to
 * MainCallbacks.showDetail.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.MatchesAdapter;
import adapters.RowAdapter;

import com.pro.cricztv.MainActivity;

import databinding.FragmentMatchesBinding;

import java.util.List;

import model.Event;

import org.json.JSONArray;

import ui.MainCallbacks;

/** The matches tab: the events of app.json; choosing one opens its detail. */
public class MatchesFragment extends BaseFragment implements RowAdapter.OnRowClick<Event> {
    public FragmentMatchesBinding binding;
    public List<Event> allEvents;
    public MatchesAdapter adapter;
    private JSONArray events;
    /** The app's events options: "yes" as the first shows the fourth as a notice above the list. */
    private String firstOption, fourthOption;

    /** The second and third options set nothing that this list shows. */
    public static MatchesFragment newInstance(JSONArray events, String firstOption, String secondOption,
            String thirdOption, String fourthOption) {
        MatchesFragment fragment = new MatchesFragment();
        fragment.events = events;
        fragment.firstOption = firstOption;
        fragment.fourthOption = fourthOption;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMatchesBinding.inflate(inflater, container);
        // A null array gives an empty list, and entries that are not JSON objects are skipped, so
        // allEvents can be shorter than the array.
        allEvents = Event.listOf(events);
        adapter = new MatchesAdapter(this);
        binding.eventsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.eventsList.setAdapter(adapter);
        adapter.submitList(allEvents);
        // The empty view shows only when no event was parsed, for example from "[]" or a null
        // array.
        binding.emptyView.setVisibility(allEvents.isEmpty() ? View.VISIBLE : View.GONE);
        // The first option matches "yes" in any case ("YES" too), and a null or empty fourth
        // option shows no notice; nothing here hides the notice, so when these checks fail it
        // keeps the layout's own visibility.
        if ("yes".equalsIgnoreCase(firstOption) && fourthOption != null && !fourthOption.isEmpty()) {
            binding.notice.setText(fourthOption);
            binding.notice.setVisibility(View.VISIBLE);
        }
        return binding.root;
    }

    @Override
    public void onRowClick(Event event) {
        // The cast needs the host to be MainActivity; any other activity throws ClassCastException
        // here.
        MainCallbacks.showDetail((MainActivity) requireActivity(), event);
    }
}
