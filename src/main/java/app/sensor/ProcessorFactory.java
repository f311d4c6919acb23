/*
 * Creates a ConfiguredState from the StateConfigParams it is given.
 */
package app.sensor;

public interface ProcessorFactory {
  public abstract ConfiguredState create(StateConfigParams params);
}
