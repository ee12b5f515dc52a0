package j5;

import android.view.View;

import com.pro.cricztv.PlaylistActivity;

/** Clicks on the playlist screen: 0 the toolbar's up arrow (back), 1 the add button (file picker). */
public class ClickListener implements View.OnClickListener {
    public final PlaylistActivity activity;
    public final int kind;

    public ClickListener(PlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                activity.filePickerLauncher.launch("*/*");
                break;
        }
    }
}
