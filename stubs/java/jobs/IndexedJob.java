// Stand-in: the remote-config client's jobs run on its executor.
package jobs;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfigClient;

import settings.FetchSettings;

public final class IndexedJob implements Callable<Void> {
    private final RemoteConfigClient client;
    private final int kind;
    private final Object arg;

    public IndexedJob(RemoteConfigClient client, int kind, Object arg) {
        this.client = client;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Void call() throws Exception {
        switch (kind) {
            case 2: // applies the settings
                client.setConfigSettings((FetchSettings) arg);
                break;
            case 3: // fetches and activates
                client.fetchAndActivateNow();
                break;
        }
        return null;
    }
}
