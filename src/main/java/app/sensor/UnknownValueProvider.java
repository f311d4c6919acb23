package app.sensor;

/**
 * The app standby bucket below API 28, where the platform has none: always -1 (unknown), as
 * NoExitCode is for the auto-revoke state below API 30.
 */
public final class UnknownValueProvider implements Sized {
    @Override
    public int size() {
        return -1;
    }
}
