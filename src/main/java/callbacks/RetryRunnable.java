package callbacks;

import com.pro.cricztv.SplashActivity;

/** Work posted for later (one class switching on n, as R8 merged them). */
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
