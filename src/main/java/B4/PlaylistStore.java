package B4;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Stores the saved playlists: the "play_list" set of "DataPreferences", entries "name*path". */
public final class PlaylistStore {
    private PlaylistStore() {
    }

    public static void savePlaylistEntry(Context context, String name, String path) {
        SharedPreferences prefs = context.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE);
        // The stored set must not be changed in place, so a copy is written back.
        Set<String> entries = new HashSet<>(prefs.getStringSet("play_list", new HashSet<String>()));
        entries.add(name + "*" + path);
        prefs.edit().putStringSet("play_list", entries).apply();
    }
}
