package app.sensor;

/**
 * Declares access to two values of one type: first and second.
 */
public interface StreamPair<T> {
    T first();

    T second();
}
