package fragments;

import adapters.ChannelAdapter;

import org.json.JSONArray;

/** The channels of one category, six to a row. */
public class ChannelsFragment extends CardsFragment<ChannelAdapter> {
    public JSONArray channels;

    public ChannelsFragment() {
        super(6);
    }

    @Override
    protected ChannelAdapter newAdapter() {
        return new ChannelAdapter(channels);
    }
}
