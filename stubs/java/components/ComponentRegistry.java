// Stand-in for Firebase's app-wide component registry: holds the running app's remote-config provider.
package components;

import android.app.Application;

import remoteconfig.RemoteConfigProvider;

public final class ComponentRegistry {
    private static ComponentRegistry instance;
    private final Application application;
    private final RemoteConfigProvider remoteConfigProvider;

    private ComponentRegistry(Application application) {
        this.application = application;
        remoteConfigProvider = new RemoteConfigProvider(application);
    }

    /** The registry of the running app (made anew when the app is, as between test runs). */
    public static synchronized ComponentRegistry getInstance() {
        Application application = currentApplication();
        if (instance == null || instance.application != application) {
            instance = new ComponentRegistry(application);
        }
        return instance;
    }

    public Object get(Class<?> type) {
        return type == RemoteConfigProvider.class ? remoteConfigProvider : null;
    }

    // The real registry gets the app from its init provider; this one asks the framework.
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
