package callbacks;

import async.TaskRunner;

import com.pro.cricztv.SplashActivity;

import net.JsonLoader;

import org.json.JSONObject;

import remoteconfig.RemoteConfigClient;

import util.AppHelper;

/**
 * The splash's results, by kind: 4 the remote config's (arg: the client), 5 app.json's (arg: the host
 * it came from).
 */
public final class ResultCallback implements TaskRunner.Listener, JsonLoader.Listener {
    private final int kind;
    private final SplashActivity activity;
    private final Object arg;

    public ResultCallback(int kind, SplashActivity activity, Object arg) {
        this.kind = kind;
        this.activity = activity;
        this.arg = arg;
    }

    /** 4: a fetched host is stored and loaded; after a failed fetch the default host goes to the retries. */
    @Override
    public void onComplete(boolean successful) {
        String host = ((RemoteConfigClient) arg).getString("api_host");
        if (successful) {
            AppHelper.getEditor(activity).putString("api_host", host).apply();
            activity.openStreamUrl(host);
        } else {
            activity.handleConfigResult(host);
        }
    }

    /** 5: app.json becomes the launch data of the next screen. */
    @Override
    public void onLoaded(JSONObject json) {
        activity.launchData.fill(json);
        activity.openNextScreen(activity.launchData);
    }

    @Override
    public void onFailed(Exception error) {
        activity.handleConfigResult((String) arg);
    }
}
