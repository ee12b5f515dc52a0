// Stand-in for Firebase Remote Config's settings and their builder.
package settings;

public final class FetchSettings {
    /** Seconds a fetch stays fresh; a fetch within it is skipped (12 hours unless set). */
    public long minimumFetchInterval = 12 * 60 * 60;

    /** kind: the caller's tag; it sets nothing. */
    public FetchSettings(int kind) {
    }

    public FetchSettings(FetchSettings builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }
}
