package callbacks;

import android.view.View;

import com.pro.cricztv.R;
import com.pro.cricztv.tv.TvActivity;

import fragments.ChannelsFragment;

import org.json.JSONObject;

/** Calls from a screen's lists back into its activity; 3: a category was chosen on the TV channels screen. */
public final class ActivityCallback {
    private final int kind;
    private final TvActivity activity;

    public ActivityCallback(int kind, TvActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void call(JSONObject item) {
        switch (kind) {
            case 3:
                // The category's channels grid replaces the categories and the tabs until back.
                ChannelsFragment fragment = new ChannelsFragment();
                fragment.channels = item.optJSONArray("channels");
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.channels_fragment_container, fragment).commit();
                activity.app.activeFragment = fragment;
                activity.backPending = true;
                activity.binding.categoriesFragmentContainer.setVisibility(View.GONE);
                activity.binding.nav.setVisibility(View.GONE);
                activity.binding.channelsFragmentContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
