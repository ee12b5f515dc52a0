/*
 * The "don't show again" switch: records its state on the fragment and restyles itself.
 */
package com.teltavel;

import android.widget.CompoundButton;
import android.widget.Switch;

public class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final NoticeDialogFragment fragment;
    private final Switch sw;

    public SwitchChangeListener(NoticeDialogFragment fragment, Switch sw) {
        this.fragment = fragment;
        this.sw = sw;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.dontShowAgainChecked = isChecked;
        NoticeDialogFragment.applyStyleSwitch(fragment, sw, isChecked);
    }
}
