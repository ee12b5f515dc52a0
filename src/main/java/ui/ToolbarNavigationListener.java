/*
 * Acts on the toolbar's navigation button according to the kind fixed for the instance.
 */
package ui;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.pro.cricztv.MainActivity;

/** The toolbar's navigation button: 0 opens the drawer, 1 goes back. */
public class ToolbarNavigationListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int kind;

    public ToolbarNavigationListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.rootBinding.drawerLayout.openDrawer(GravityCompat.START);
        } else {
            // Going through the dispatcher runs the same registered back callbacks as the system
            // back key.
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
