/*
 * Value type with no fields; its members stand for fixed settings, a chunk size of 800 and a
 * timeout of 1000 ms.
 */
package app.sensor;

public final class DataStoreConfig {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataStoreConfig)) {
            return false;
        }
        ((DataStoreConfig) obj).getClass();
        // Any two instances compare equal.
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, so every instance hashes alike, in line with equals.
        return Long.hashCode(1000) + (Integer.hashCode(800) * 31);
    }

    @Override
    public final String toString() {
        return "DataStoreConfig(chunkMaxSize=800, chunkTimeoutMillis=1000)";
    }
}
