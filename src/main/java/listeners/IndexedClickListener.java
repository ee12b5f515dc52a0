package listeners;

import android.view.View;

import com.pro.cricztv.tv.TvSplashActivity;

/** The TV splash error layout's buttons: 0 retry, 1 Telegram, 2 web. */
public final class IndexedClickListener implements View.OnClickListener {
    private final TvSplashActivity activity;
    private final int n;

    public IndexedClickListener(TvSplashActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void onClick(View view) {
        switch (n) {
            case 0:
                activity.mainBinding.errorLayout.setVisibility(View.GONE);
                activity.binding.loadingLayout.setVisibility(View.VISIBLE);
                activity.fetchRemoteConfig();
                break;
            case 1:
                activity.openUrl(activity.telegramUrl);
                break;
            case 2:
                activity.openUrl(activity.telegramLinkUrl);
                break;
        }
    }
}
