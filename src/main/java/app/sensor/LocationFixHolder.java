/*
 * Holds a current LocationFix that callers read and replace.
 */
package app.sensor;

public interface LocationFixHolder {
    LocationFix getState();
    void setState(LocationFix state);
}
