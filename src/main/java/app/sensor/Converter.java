/*
 * Converts a double with a scale, or a long, into a double.
 */
package app.sensor;

public interface Converter {
    double convert(double value, int scale);

    double convert(long value);
}
