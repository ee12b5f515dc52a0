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
        update(context, name + "*" + path, true);
    }

    public static void removePlaylistEntry(Context context, String name, String path) {
        update(context, name + "*" + path, false);
    }

    private static void update(Context context, String entry, boolean add) {
        SharedPreferences prefs = context.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE);
        // The stored set must not be changed in place, so a copy is written back.
        Set<String> entries = new HashSet<>(prefs.getStringSet("play_list", new HashSet<String>()));
        if (add) {
            entries.add(entry);
        } else {
            entries.remove(entry);
        }
        prefs.edit().putStringSet("play_list", entries).apply();
    }
}
