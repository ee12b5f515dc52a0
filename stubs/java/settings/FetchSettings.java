// Stand-in for Firebase Remote Config's settings and their builder (one class, as R8 merged them).
package settings;

public final class FetchSettings {
    /** Seconds a fetch stays fresh; a fetch within it is skipped (12 hours unless set). */
    public long minimumFetchInterval = 12 * 60 * 60;

    /** kind: the merged class's tag; it sets nothing. */
    public FetchSettings(int kind) {
    }

    public FetchSettings(FetchSettings builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }
}
