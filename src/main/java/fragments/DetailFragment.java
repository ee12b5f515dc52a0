/*
 * Builds a match's detail rows before the view exists. newInstance puts the match itself first,
 * then each stream of every sport whose name equals the league, ignoring case. onCreateView adds
 * the header and favourite button on top of StreamListFragment's view, and the button's label
 * follows what the application's data store reports for the event url.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pro.cricztv.R;
import com.pro.cricztv.app.ProApplication;

import model.Event;
import model.FavoriteItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.MainCallbacks;

/**
 * A match over the tabs: its league and time, a button that saves it to or drops it from the
 * favourites, and its links: its own, then the streams of the sport named as its league.
 */
public class DetailFragment extends StreamListFragment implements View.OnClickListener {
    public Event event;

    public static DetailFragment newInstance(Event event, JSONArray sports) {
        DetailFragment fragment = new DetailFragment();
        fragment.event = event;
        try {
            fragment.rows.put(new JSONObject().put("title", event.name).put("subtitle", event.league).put("url", event.url));
            for (int i = 0; sports != null && i < sports.length(); i++) {
                JSONObject sport = sports.optJSONObject(i);
                JSONArray streams = sport == null ? null : sport.optJSONArray("streams");
                // A sport is skipped if it has no streams array or its name differs from the
                // league. For example, league "Cricket" matches a sport named "cricket", and
                // several matching sports each add their streams.
                if (streams == null || !sport.optString("name").equalsIgnoreCase(event.league)) {
                    continue;
                }
                for (int j = 0; j < streams.length(); j++) {
                    JSONObject stream = streams.optJSONObject(j);
                    fragment.rows.put(new JSONObject().put("title", stream.optString("title"))
                            .put("subtitle", sport.optString("name")).put("url", stream.optString("url")));
                }
            }
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown as IllegalStateException instead of
            // being declared by newInstance.
            throw new IllegalStateException(e);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        header.setText(event.league + " · " + event.time);
        header.setVisibility(View.VISIBLE);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(this);
        showFavoriteState();
        return view;
    }

    private MainCallbacks store() {
        return ((ProApplication) requireActivity().getApplication()).dataStore;
    }

    private void showFavoriteState() {
        // The label is read fresh from the store each time, so after a toggle it reflects the
        // saved state.
        action.setText(store().isFavorite(event.url) ? R.string.home_remove_favorite : R.string.home_add_favorite);
    }

    /** The favourite button. */
    @Override
    public void onClick(View view) {
        // Each click builds a new FavoriteItem from the event. The label is then refreshed from
        // the store rather than flipped locally.
        store().toggleFavorite(new FavoriteItem(event));
        showFavoriteState();
    }
}
