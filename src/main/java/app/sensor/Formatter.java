/*
 * Turns a map of named arguments into a single formatted string.
 */
package app.sensor;

import java.util.Map;

public interface Formatter {
    String format(Map<String, ? extends Object> args);
}
