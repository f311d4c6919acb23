/*
 * Sink for recorded playback data that must be flushed, and closed when done.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;

import java.io.Closeable;

public interface RecordedDataWriter extends Closeable {
    void flush();

    void writeRecord(RecordedData recordedData);
}
