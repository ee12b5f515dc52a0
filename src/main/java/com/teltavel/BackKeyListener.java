/*
 * Back closes the notice dialog the way its buttons do (the dialog itself is not cancelable).
 */
package com.teltavel;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {

    private final NoticeDialogFragment fragment;

    public BackKeyListener(NoticeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            NoticeDialogFragment.dispatchHandleSwitchPreference(fragment);
            fragment.dismiss();
        }
        return true;
    }
}
