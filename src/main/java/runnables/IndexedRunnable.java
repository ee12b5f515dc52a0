package runnables;

import com.pro.cricztv.tv.TvSplashActivity;

/** Work the TV splash posts for later, by kind. */
public final class IndexedRunnable implements Runnable {
    private final int kind;
    private final TvSplashActivity activity;

    public IndexedRunnable(int kind, TvSplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 27) {
            // 27: tries the remote config again, as after a wait for the network
            activity.fetchRemoteConfig();
        }
    }
}
