package j5;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.pro.cricztv.PlaylistActivity;

/** The playlist screen's back handling: back first hides the search fragment's container, else closes. */
public class BackPressCallback extends OnBackPressedCallback {
    public final PlaylistActivity activity;

    public BackPressCallback(PlaylistActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.binding.fragmentContainer.getVisibility() == View.VISIBLE) {
            activity.binding.fragmentContainer.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }
}
