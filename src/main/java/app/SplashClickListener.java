/*
 * One listener class serves all three error-view buttons, chosen by the kind fixed at
 * construction; any other kind makes a click do nothing.
 */
package app;

import android.view.View;

import com.pro.cricztv.R;
import com.pro.cricztv.SplashActivity;

/** The splash error view's buttons: 0 retry, 1 Telegram, 2 web. */
public final class SplashClickListener implements View.OnClickListener {
    private final SplashActivity activity;
    private final int kind;

    public SplashClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The loading view replaces the error view before the fetch starts, so the loading
                // view shows while the remote config is retried.
                activity.errorBinding.root.setVisibility(View.GONE);
                activity.splashBinding.loadingLayout.setVisibility(View.VISIBLE);
                activity.fetchRemoteConfig();
                break;
            case 1:
                activity.openBrowser(activity.getString(R.string.telegram_url));
                break;
            case 2:
                activity.openBrowser(activity.getString(R.string.web_url));
                break;
        }
    }
}
