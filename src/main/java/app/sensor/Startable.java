/*
 * Blocking start and stop controls for a component.
 */
package app.sensor;

public interface Startable {
  void start();

  void stop();
}
