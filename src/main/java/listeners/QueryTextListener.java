package listeners;

import androidx.appcompat.widget.SearchView;

import com.pro.cricztv.MainActivity;

/** Kind 7: the phone home's toolbar search; each change of the text filters the list it routes to. */
public class QueryTextListener implements SearchView.OnQueryTextListener {
    private final MainActivity activity;

    public QueryTextListener(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        MainActivity.applySearchQuery(activity, query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        MainActivity.applySearchQuery(activity, newText);
        return true;
    }
}
