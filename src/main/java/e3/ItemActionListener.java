package e3;

import B4.PlaylistStore;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.pro.cricztv.PlaylistActivity;

import java.io.File;

import q5.PlaylistItem;

/** What a list row does; kind 7: the playlist screen opens (ACTION_VIEW) or deletes a saved playlist. */
public class ItemActionListener {
    public final PlaylistActivity activity;
    public final int kind;

    public ItemActionListener(PlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onItemAction(PlaylistItem item, boolean delete) {
        if (delete) {
            PlaylistStore.removePlaylistEntry(activity, item.name, item.path);
            activity.loadPlaylist();
            return;
        }
        // The file is handed to a player through the app's FileProvider.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".playlists",
                        new File(item.path)), "audio/x-mpegurl")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
