/*
 * Outcome value that carries a non-null temp directory path and is equal, hashed and printed by
 * that path alone.
 */
package app.sensor;

public final class Success extends InterceptorFactory {
    public final String tempDirectory;

    public Success(String tempDirectory) {
        super();
        SensorHelpers.checkParameterNotNull(tempDirectory, "tempDirectory");
        this.tempDirectory = tempDirectory;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Success)) return false;
        Success s = (Success) other;
        return SensorHelpers.equalsNullable(this.tempDirectory, s.tempDirectory);
    }

    @Override
    public final int hashCode() {
        // The constructor's null check lets this call tempDirectory.hashCode() directly, and equal
        // paths give equal hashes, which matches equals.
        return tempDirectory.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Success(tempDirectory=");
        return sb.append(tempDirectory).append(')').toString();
    }
}
