/*
 * Builds a ConfiguredState from the given StateConfigParams in one call.
 */
package app.sensor;

public interface SessionFactory {
    ConfiguredState create(StateConfigParams params);
}
