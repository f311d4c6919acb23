package app.sensor;


/**
 * Exposes one current value, such as the location permission level, to whoever holds the
 * provider.
 */
public interface SourceProvider<T> {
   T getSource();
}
