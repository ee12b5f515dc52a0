package setup;

import components.ComponentRegistry;

/** App-wide setup a screen runs before it is created. */
public final class AppInit {
    private AppInit() {
    }

    /** Makes the app's component registry (the remote config among it) ready. */
    public static void prepare() {
        ComponentRegistry.getInstance();
    }
}
