package listeners;

import android.view.View;

import com.pro.cricztv.tv.TvActivity;

/** Clicks on the TV channels screen's tabs: 0 the events tab, 1 the categories tab. */
public final class TabClickListener implements View.OnClickListener {
    private final TvActivity activity;
    private final int tab;

    public TabClickListener(TvActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        switch (tab) {
            case 0:
                // Toggles only when the other tab is shown.
                if (!activity.eventsShown) {
                    activity.updateTabs();
                }
                break;
            case 1:
                if (activity.eventsShown) {
                    activity.updateTabs();
                }
                break;
        }
    }
}
