/*
 * Holds a static component field with no initial value; loading the class builds a Lazy over
 * EngineFactory and discards it.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.EngineFactory;

public abstract class EngineHolder {
  public static AppComponents component;

  static {
    kotlin.LazyKt.lazy(EngineFactory.INSTANCE);
  }
}
