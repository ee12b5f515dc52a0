package ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pro.cricztv.TvActivity;

/** The TV home's search box (kind 0): filters the list on show as the text changes. */
public class SearchTextWatcher implements TextWatcher {
    private final TvActivity activity;

    public SearchTextWatcher(int kind, TvActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the query to the visible list: sports (or live), categories or events. selectedTab
     * becomes 0 for an empty query, which showSports repeats so the sports list is not left
     * filtered, and 2 otherwise.
     */
    public static void filter(TvActivity activity, String query) {
        activity.selectedTab = query.isEmpty() ? 0 : 2;
        if (activity.sportsVisible)
            activity.sportsFragment.filter(query);
        else if (activity.contentBinding.catsContainer.getVisibility() == View.VISIBLE)
            activity.catsFragment.filter(query);
        else if (activity.defaultMode)
            activity.eventsFragment.filter(query);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        filter(activity, s.toString());
    }
}
