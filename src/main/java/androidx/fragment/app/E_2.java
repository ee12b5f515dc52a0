package androidx.fragment.app;

import androidx.appcompat.widget.SearchView;

import com.pro.cricztv.PlaylistActivity;

/** Toolbar search queries; kind 12: the playlist screen filters its list as the text changes. */
public class E_2 implements SearchView.OnQueryTextListener {
    public final PlaylistActivity activity;
    public final int kind;

    public E_2(PlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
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
