/*
 * Read view of one location sample: position, accuracy, motion and quality flags. The timestamp is
 * its only writable property, and distanceTo measures to another fix.
 */
package app.sensor;

public interface LocationFix {

    long getTimestamp();
    void setTimestamp(long timestamp);

    long getElapsedNanos();
    double getLatitude();
    double getLongitude();
    double getAltitude();
    float getAccuracy();
    float getSpeed();
    float getBearing();
    float getDistance();
    String getProvider();
    boolean isComplete();
    boolean isMock();
    boolean isFromGps();
    boolean isValid();
    boolean isMoving();
    boolean isStale();

    boolean hasAccuracy();
    float getSpeedAccuracy();
    float getVerticalAccuracy();

    float distanceTo(LocationFix loc);
}
