/*
 * Gives access to two Android Handlers, a main one and a worker one.
 */
package app.sensor;

import android.os.Handler;

public interface HandlerProvider {
  public abstract Handler getMainHandler();

  public abstract Handler getWorkerHandler();
}
