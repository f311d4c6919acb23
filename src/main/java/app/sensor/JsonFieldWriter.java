/*
 * Callback that writes a Gson JsonElement under a field name and may throw IOException.
 */
package app.sensor;

import java.io.IOException;

public interface JsonFieldWriter {
    void write(com.google.gson.JsonElement writer, String name) throws IOException;
}
