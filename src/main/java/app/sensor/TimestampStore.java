/*
 * Declares timestamp get and set, in primitive and nullable boxed forms, plus a sync time.
 */
package app.sensor;

public interface TimestampStore {
    Long getTimestamp();

    long getSyncTime();

    void setTimestamp(long timestamp);

    void setTimestampBoxed(Long timestamp);
}
