package prefs;

/**
 * The lock under which the engine reads and writes its stored permission state, so that a read is
 * ordered with the writes of other threads.
 */
public final class PermissionStateLock {
    public static final PermissionStateLock INSTANCE = new PermissionStateLock();

    private PermissionStateLock() {
    }
}
