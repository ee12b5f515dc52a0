package f;

import android.widget.Toast;

import com.pro.cricztv.PlaylistActivity;
import com.pro.cricztv.R;

/** Told when a file is saved; kind 5: the playlist screen reports the save and reloads its list. */
public class DownloadCallback {
    public final PlaylistActivity activity;
    public final int kind;

    public DownloadCallback(PlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onFileSaved(String fileName, String filePath) {
        Toast.makeText(activity, activity.getString(R.string.playlist_saved, fileName), Toast.LENGTH_SHORT).show();
        activity.loadPlaylist();
    }
}
