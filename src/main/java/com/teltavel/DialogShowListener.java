/*
 * Once the notice dialog shows, clears its window background so only the rounded content shows.
 */
package com.teltavel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class DialogShowListener implements DialogInterface.OnShowListener {

    private final AlertDialog dialog;

    public DialogShowListener(NoticeDialogFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
