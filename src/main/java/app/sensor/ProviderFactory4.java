/*
 * Creates a JsonFieldWriter bound to the given msgpack MessagePacker.
 */
package app.sensor;

import org.msgpack.core.MessagePacker;

public interface ProviderFactory4 {
    JsonFieldWriter create(MessagePacker spec);
}
