package callbacks;

import com.pro.cricztv.SplashActivity;

/** Work the splash posts for later, by n. */
public final class RetryRunnable implements Runnable {
    private final int n;
    private final SplashActivity activity;

    public RetryRunnable(int n, SplashActivity activity) {
        this.n = n;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (n == 14) {
            // 14: tries the remote config again, as after a wait for the network
            activity.fetchRemoteConfig();
        }
    }
}
