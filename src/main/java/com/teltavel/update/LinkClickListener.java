/*
 * The update dialog's link button: opens the address from the update info.
 */
package com.teltavel.update;

import android.content.Context;
import android.view.View;

public class LinkClickListener implements View.OnClickListener {

    private final Context context;
    private final String url;

    public LinkClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        UpdateDialogs.onLinkClick(context, url, v);
    }
}
