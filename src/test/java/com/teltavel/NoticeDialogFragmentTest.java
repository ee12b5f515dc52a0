/*
 * Robolectric tests check the notice dialog that NoticeDialogFragment.sD shows on a plain
 * Activity. showNotice calls sD, idles the main looper, and returns the latest dialog ShadowDialog
 * recorded. views walks the dialog's custom content and gathers every Button subclass in layout
 * order, which gives a switch and two buttons for the tests to click. One test checks that OK with
 * the switch on stops the next call from showing anything. The other checks that dismiss or Back
 * with the switch off leaves later calls showing a fresh dialog.
 */
package com.teltavel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import com.teltavel.update.UpdateDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogFragmentTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Dialog showNotice() {
        NoticeDialogFragment.sD(activity);
        // Idling runs any work sD queued on the main looper before the latest dialog is read.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog's own views: its switch, then the OK and dismiss buttons. */
    private static void collect(View v, List<Button> out) {
        // Switch extends Button through CompoundButton, so the switch is gathered along with the
        // two real buttons.
        if (v instanceof Button) out.add((Button) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<Button> views(Dialog dialog) {
        List<Button> out = new ArrayList<>();
        // The search is limited to android.R.id.custom, the frame holding the dialog's own view,
        // so views outside that frame are not gathered.
        collect(dialog.findViewById(android.R.id.custom), out);
        return out;
    }

    @Test
    public void switchOnAndOkStoresTheFlagSoTheNextCallShowsNothing() {
        Dialog dialog = showNotice();
        assertTrue(dialog.isShowing());
        List<Button> views = views(dialog);
        // The three are the switch, then OK at index 1, then dismiss at index 2.
        assertEquals(3, views.size());
        Switch sw = (Switch) views.get(0);

        sw.setChecked(true);
        // Once checked, the track drawable is a GradientDrawable whose colour must equal the
        // helper's switch-on colour string, parsed by Color.parseColor.
        int track = ((GradientDrawable) sw.getTrackDrawable()).getColor().getDefaultColor();
        assertEquals(Color.parseColor(UpdateDialogHelper.switchOnTrackColor()), track);
        views.get(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Getting the same dialog back, with only one dialog ever shown, proves the second call
        // showed nothing new.
        assertSame(dialog, showNotice());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void dismissOrBackWithSwitchOffClosesButKeepsShowingNextTime() {
        Dialog first = showNotice();
        views(first).get(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(first.isShowing());

        Dialog second = showNotice();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // Both DOWN and UP are sent because the dialog handles Back on key-up.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertFalse(second.isShowing());

        // A third call shows again, so Back also stored no flag.
        assertTrue(showNotice().isShowing());
    }
}
