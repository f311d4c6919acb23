package app.sensor;

/**
 * Interface for objects that have a name property.
 *
 * <p>This interface defines the contract for objects that expose a name string.
 */
public interface NamedItem {
  /** The name of the object. */
  String getName();
}
