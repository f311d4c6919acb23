/*
 * Opens a writer for a recording at a URI with the given header; failures to open or encode throw
 * the declared checked exceptions.
 */
package app.sensor;

import android.net.Uri;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

public interface RecordingOpener2 {
    public RecordedDataWriter openRecording(Uri uri, RecordingHeader header) throws FileNotFoundException, UnsupportedEncodingException;
}
