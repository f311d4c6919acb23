/*
 * Supplies two ints and exposes them through component1 and component2 as well.
 */
package app.sensor;

public interface IntervalSource {
    int getFirst();

    int getSecond();

    /** Destructuring: (first, second). */
    default int component1() {
        return getFirst();
    }

    default int component2() {
        return getSecond();
    }
}
