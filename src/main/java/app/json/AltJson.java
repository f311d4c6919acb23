/*
 * Json subclass that adds nothing and forwards its settings and module to the base.
 */
package app.json;

public final class AltJson extends Json {
    public AltJson(JsonSettings configuration, kotlinx.serialization.modules.d_2 module) {
        super(configuration, module);
    }
}
