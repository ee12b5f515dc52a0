package runnables;

import com.pro.cricztv.tv.TvSplashActivity;

/** Work the TV splash posts for later, by n. */
public final class IndexedRunnable implements Runnable {
    private final int n;
    private final TvSplashActivity activity;

    public IndexedRunnable(int n, TvSplashActivity activity) {
        this.n = n;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (n == 27) {
            // 27: tries the remote config again, as after a wait for the network
            activity.fetchRemoteConfig();
        }
    }
}
