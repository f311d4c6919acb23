/*
 * Immutable upload setting wrapping a single int, maxBytesHintForMerging, which alone drives
 * equality, hashing and text.
 */
package app.events;

import app.compose.support.CommonUtils;

public final class UploadConfiguration {
    public final int maxBytesHintForMerging;


    /**
     * There is no range check, so zero and negative values are stored as given.
     */
    public UploadConfiguration(int maxBytesHintForMerging) {
        this.maxBytesHintForMerging = maxBytesHintForMerging;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UploadConfiguration)) return false;
        return maxBytesHintForMerging == ((UploadConfiguration) other).maxBytesHintForMerging;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a hint of 4096 hashes to 4096 and a
        // negative hint hashes negative.
        return Integer.hashCode(maxBytesHintForMerging);
    }

    @Override
    public final String toString() {
        return CommonUtils.finishWithInt(new StringBuilder("SensorEngineUploadConfiguration(maxBytesHintForMerging="), maxBytesHintForMerging, ')');
    }
}
