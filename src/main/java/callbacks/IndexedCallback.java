package callbacks;

import async.TaskRunner;

import com.pro.cricztv.tv.TvSplashActivity;

import model.AppDetail;

import net.JsonLoader;

import org.json.JSONObject;

import remoteconfig.RemoteConfigClient;

import util.AppPrefs;

/**
 * The TV splash's results, by kind: 18 the remote config's (arg: the client), 19 app.json's (arg: the
 * host it came from).
 */
public final class IndexedCallback implements TaskRunner.Listener, JsonLoader.Listener {
    private final TvSplashActivity activity;
    private final int kind;
    private final Object arg;

    public IndexedCallback(TvSplashActivity activity, int kind, Object arg) {
        this.activity = activity;
        this.kind = kind;
        this.arg = arg;
    }

    /** 18: a fetched host is stored and loaded; after a failed fetch the default host goes to the retries. */
    @Override
    public void onComplete(boolean successful) {
        String host = ((RemoteConfigClient) arg).getString("api_host");
        if (successful) {
            AppPrefs.editor(activity).putString("api_host", host).apply();
            activity.loadAppConfig(host);
        } else {
            activity.handleRetry(host);
        }
    }

    /** 19: app.json becomes the AppDetail that handleAppDetail checks. */
    @Override
    public void onLoaded(JSONObject json) {
        AppDetail appDetail = new AppDetail();
        appDetail.fill(json);
        activity.handleAppDetail(appDetail);
    }

    @Override
    public void onFailed(Exception error) {
        activity.handleRetry((String) arg);
    }
}
