/*
 * Decoder that also gives access to the JSON settings object and to the owning Json instance.
 */
package app.json;

import kotlinx.serialization.encoding.Decoder;

public interface JsonDecoder extends Decoder, o5.a_2 {
    kotlinx.serialization.json.b getJsonConfig();

    Json getJsonInstance();
}
