package common;

/** Declared by the phone home for its root view holder; the screen keeps no members in it yet. */
public final class RootHolder {
}
