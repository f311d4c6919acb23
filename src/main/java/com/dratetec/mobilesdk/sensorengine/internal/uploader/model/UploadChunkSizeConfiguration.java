/*
 * Holds four int batch sizes, one each for the Imu, Other, TripContext and Events groups, as a
 * value object with field-by-field equals, hashCode and toString. No range check is applied, so
 * zero or negative sizes are stored as given.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;


public final class UploadChunkSizeConfiguration {

    private final int bUploadBatchSizeImu;
    private final int bUploadBatchSizeOther;
    private final int bUploadBatchSizeTripContext;

    private final int bUploadBatchSizeEvents;

    /**
     * Arguments are stored in parameter order Imu, Other, TripContext, Events; the getters are
     * declared in a different order, so match them by name, not position.
     */
    public UploadChunkSizeConfiguration(int bUploadBatchSizeImu, int bUploadBatchSizeOther, int bUploadBatchSizeTripContext, int bUploadBatchSizeEvents) {
        this.bUploadBatchSizeImu = bUploadBatchSizeImu;
        this.bUploadBatchSizeOther = bUploadBatchSizeOther;
        this.bUploadBatchSizeTripContext = bUploadBatchSizeTripContext;
        this.bUploadBatchSizeEvents = bUploadBatchSizeEvents;
    }

    public final int getBUploadBatchSizeEvents() {
        return this.bUploadBatchSizeEvents;
    }

    public final int getBUploadBatchSizeImu() {
        return this.bUploadBatchSizeImu;
    }

    public final int getBUploadBatchSizeOther() {
        return this.bUploadBatchSizeOther;
    }

    public final int getBUploadBatchSizeTripContext() {
        return this.bUploadBatchSizeTripContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadChunkSizeConfiguration)) {
            return false;
        }
        UploadChunkSizeConfiguration uploadChunkSizeConfiguration = (UploadChunkSizeConfiguration) obj;
        return this.bUploadBatchSizeImu == uploadChunkSizeConfiguration.bUploadBatchSizeImu && this.bUploadBatchSizeOther == uploadChunkSizeConfiguration.bUploadBatchSizeOther && this.bUploadBatchSizeTripContext == uploadChunkSizeConfiguration.bUploadBatchSizeTripContext && this.bUploadBatchSizeEvents == uploadChunkSizeConfiguration.bUploadBatchSizeEvents;
    }

    /**
     * Example: sizes Imu 1, Other 2, TripContext 3, Events 4 give ((1*31+2)*31+3)*31+4 = 31810,
     * since Integer.hashCode returns the value itself.
     */
    @Override
    public final int hashCode() {
        // Imu is hashed first and multiplied by 31, then Other and TripContext are folded in
        // as (hash + value) * 31, and Events is added last without a multiplier. equals
        // compares the same four fields, so a new field must join both.
        return Integer.hashCode(this.bUploadBatchSizeEvents) + ((Integer.hashCode(this.bUploadBatchSizeImu) * 31 + Integer.hashCode(this.bUploadBatchSizeOther)) * 31 + Integer.hashCode(this.bUploadBatchSizeTripContext)) * 31;
    }

    @Override
    public final String toString() {
        // Prints the four sizes in constructor order, e.g.
        // UploadChunkSizeConfiguration(bUploadBatchSizeImu=1, ..., bUploadBatchSizeEvents=4).
        return ((("UploadChunkSizeConfiguration(bUploadBatchSizeImu=" + this.bUploadBatchSizeImu + ", bUploadBatchSizeOther=" + this.bUploadBatchSizeOther + ", bUploadBatchSizeTripContext=" + this.bUploadBatchSizeTripContext + ", ") + "bUploadBatchSizeEvents=") + this.bUploadBatchSizeEvents) + ')';
    }
}
