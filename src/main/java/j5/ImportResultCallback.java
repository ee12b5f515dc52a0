/*
 * Takes the Uri chosen in the file picker, finds a name for it, reads the whole content into
 * memory as text and passes name and text to PlaylistActivity.saveToFile. A read failure shows a
 * short toast and saves nothing.
 */
package j5;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.pro.cricztv.PlaylistActivity;
import com.pro.cricztv.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Takes the file picked to import: reads it and saves it as a playlist under its own name. */
public class ImportResultCallback implements ActivityResultCallback<Uri> {
    public final PlaylistActivity activity;

    public ImportResultCallback(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // The picker delivers null when nothing was chosen.
        if (uri == null) {
            return;
        }
        // The last path segment is only the fallback name; the provider's DISPLAY_NAME replaces it
        // when present.
        String name = uri.getLastPathSegment();
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // getColumnIndex gives -1 when the provider lacks the column, and moveToFirst is false
            // on an empty cursor; either way the fallback name stays.
            if (column >= 0 && cursor.moveToFirst()) {
                name = cursor.getString(column);
            }
            cursor.close();
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8192-byte chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // toString decodes the bytes with the platform's default charset.
            activity.saveToFile(name, out.toString());
        } catch (IOException e) {
            Toast.makeText(activity, R.string.playlist_import_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
