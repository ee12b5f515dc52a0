package j5;

import androidx.appcompat.widget.SearchView;

import com.pro.cricztv.PlaylistActivity;

/** The playlist screen's toolbar search: the list is filtered as the text changes. */
public class QueryTextListener implements SearchView.OnQueryTextListener {
    public final PlaylistActivity activity;

    public QueryTextListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        PlaylistActivity.filterPlaylist(activity, query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        PlaylistActivity.filterPlaylist(activity, newText);
        return true;
    }
}
