/*
 * Cards for one category's channels; clicks fall through to CardAdapter.open, which sends the url
 * to an ACTION_VIEW intent, and held and hold keep the selected card in selectedHolder.
 */
package adapters;

import android.view.View;

import org.json.JSONArray;

/** Channels of one category; a click opens the channel's url. */
public class ChannelAdapter extends CardAdapter<ChannelViewHolder> {
    public ChannelViewHolder selectedHolder;

    public ChannelAdapter(JSONArray channels) {
        super(channels);
    }

    @Override
    protected ChannelViewHolder newHolder(View view) {
        return new ChannelViewHolder(view);
    }

    @Override
    protected ChannelViewHolder held() {
        return selectedHolder;
    }

    @Override
    protected void hold(ChannelViewHolder holder) {
        selectedHolder = holder;
    }
}
