/*
 * The update dialog's close / exit button (UpdateDialogs.onExitClick).
 */
package com.teltavel.update;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Keeps the context and dialog it was built with and passes both, together with the clicked view,
 * to UpdateDialogs.onExitClick on every click.
 */
public class DialogClickListener implements View.OnClickListener {

    private final Context context;
    private final AlertDialog dialog;

    public DialogClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UpdateDialogs.onExitClick(context, dialog, v);
    }
}
