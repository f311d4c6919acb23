package app.sensor;

/**
 * Interface for accessing identifiers.
 */
public interface Identifiers {
  /**
   * Both ids are read synchronously as strings.
   */
  String getDeviceId();

  String getWifiName();

  /** The host app's version name. */
  String getVersionName();
}
