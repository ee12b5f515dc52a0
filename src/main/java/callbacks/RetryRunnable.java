package callbacks;

import com.pro.cricztv.SplashActivity;

/** Work the splash posts for later, by kind. */
public final class RetryRunnable implements Runnable {
    private final int kind;
    private final SplashActivity activity;

    public RetryRunnable(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 14) {
            // 14: tries the remote config again, as after a wait for the network
            activity.fetchRemoteConfig();
        }
    }
}
