/*
 * Adds nothing to CardHolder; it only gives channel cards their own type.
 */
package adapters;

import android.view.View;

/** A channel's card. */
public class ChannelViewHolder extends CardHolder {
    public ChannelViewHolder(View view) {
        super(view);
    }
}
