package app.flow;

/**
 * Holds the marker a scan keeps in its accumulator until the first value arrives; it is compared
 * by identity, so no emitted value can be taken for it.
 */
public final class ScanMarker {
    public static final Object UNSET = new Object();

    private ScanMarker() {
    }
}
