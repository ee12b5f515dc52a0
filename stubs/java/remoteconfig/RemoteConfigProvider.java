// Stand-in for Firebase's remote-config component: holds the app's one client.
package remoteconfig;

import android.content.Context;

public final class RemoteConfigProvider {
    private final RemoteConfigClient client;

    public RemoteConfigProvider(Context context) {
        client = new RemoteConfigClient(context);
    }

    public RemoteConfigClient getConfig() {
        return client;
    }
}
