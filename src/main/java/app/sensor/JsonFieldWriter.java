package app.sensor;

import java.io.IOException;

public interface JsonFieldWriter {
    /**
     * Writes one named field to the writer. I/O failures propagate as IOException.
     */
    void write(com.google.gson.h_2 writer, String name) throws IOException;
}
