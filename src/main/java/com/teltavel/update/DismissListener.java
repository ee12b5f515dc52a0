/*
 * Runs after the update dialog is dismissed (UpdateDialogs.onDismiss).
 */
package com.teltavel.update;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        UpdateDialogs.onDismiss(dialog);
    }
}
