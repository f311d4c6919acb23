package app.prefs;

/**
 * The one lock under which the engine reads and writes its recording preferences, so that a read
 * of a flag or counter is ordered with the writes of other threads.
 */
public final class LockHolder {
    public static final Object instance = new Object();

    private LockHolder() {
    }
}
