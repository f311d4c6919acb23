/*
 * Concrete Json type of the shared Default instance; it forwards both arguments to the base
 * unchanged.
 */
package app.json;

public final class DefaultJson extends Json {
    public DefaultJson(JsonSettings configuration, kotlinx.serialization.modules.d_2 module) {
        super(configuration, module);
    }
}
