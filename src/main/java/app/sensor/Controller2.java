/*
 * Contract for a component that can be started and stopped.
 */
package app.sensor;

public interface Controller2 {
   void start();

   void stop();
}
