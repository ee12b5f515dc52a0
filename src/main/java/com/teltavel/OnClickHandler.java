/*
 * The notice dialog's OK button: stores the switch's choice, then closes the dialog.
 */
package com.teltavel;

import android.view.View;

public class OnClickHandler implements View.OnClickListener {

    private final NoticeDialogFragment fragment;

    public OnClickHandler(NoticeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NoticeDialogFragment.dispatchHandleSwitchPreference(fragment);
        fragment.dismiss();
    }
}
