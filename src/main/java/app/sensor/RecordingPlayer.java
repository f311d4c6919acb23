/*
 * Reads a recording header and successive data items, and also declares reset. readNextData may
 * throw IOException. Being Closeable, an implementation is released with close.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;

import java.io.Closeable;
import java.io.IOException;

public interface RecordingPlayer extends Closeable {
    void reset();

    RecordingHeader readHeader();

    RecordedData readNextData() throws IOException;
}
