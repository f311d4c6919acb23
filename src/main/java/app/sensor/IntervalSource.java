package app.sensor;

/**
 * Supplies a pair of int values, read as first and second.
 */
public interface IntervalSource {
    int getFirst();

    int getSecond();
}
