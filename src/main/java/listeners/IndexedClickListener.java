/*
 * Handles the three buttons of the TV splash error layout, with the button's kind fixed at
 * construction.
 */
package listeners;

import android.view.View;

import com.pro.cricztv.tv.TvSplashActivity;

/** The TV splash error layout's buttons: 0 retry, 1 Telegram, 2 web. */
public final class IndexedClickListener implements View.OnClickListener {
    private final TvSplashActivity activity;
    private final int kind;

    public IndexedClickListener(TvSplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The error layout is swapped for the loading layout before the fetch starts, so
                // the screen shows progress while it retries.
                activity.mainBinding.errorLayout.setVisibility(View.GONE);
                activity.binding.loadingLayout.setVisibility(View.VISIBLE);
                activity.fetchRemoteConfig();
                break;
            case 1:
                // Kind 1 opens the stored telegramUrl.
                activity.openUrl(activity.telegramUrl);
                break;
            case 2:
                // Kind 2 opens telegramLinkUrl.
                activity.openUrl(activity.telegramLinkUrl);
                break;
        }
    }
}
