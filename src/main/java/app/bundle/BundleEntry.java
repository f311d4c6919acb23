/*
 * Immutable pairing of a value with the path label it was reached by; describe renders it as
 * "[path, className]", which needs a non-null value.
 */
package app.bundle;

public final class BundleEntry {

    public final Object value;

    public final String path;

    public BundleEntry(Object value, String path) {
        this.value = value;
        this.path = path;
    }

    public final String describe() {
        return "[" + this.path
                + ", " +
                this.value.getClass().getName()
                + "]";
    }

    @Override
    public final String toString() {
        return describe();
    }

}
