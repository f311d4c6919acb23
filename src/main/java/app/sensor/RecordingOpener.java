/*
 * Builds a RecordingFileWriter for a content Uri from the stored ContentResolver and Gson plus the
 * caller's header, flushes it once and returns it as a RecordedDataWriter. Failures to open or
 * encode come out as the checked exceptions the method declares.
 */
package app.sensor;

import android.content.ContentResolver;
import android.net.Uri;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

public final class RecordingOpener implements RecordingOpener2 {
    public final com.google.gson.Gson gson;
    public final ContentResolver resolver;

    public RecordingOpener(ContentResolver contentResolver, com.google.gson.Gson gson) {
        SensorHelpers.checkParameterNotNull(contentResolver, "contentResolver");
        SensorHelpers.checkParameterNotNull(gson, "gson");
        this.resolver = contentResolver;
        this.gson = gson;
    }

    @Override
    public final RecordedDataWriter openRecording(Uri uri, RecordingHeader recordingHeader)
            throws FileNotFoundException, UnsupportedEncodingException {
        SensorHelpers.checkParameterNotNull(uri, "uri");
        SensorHelpers.checkParameterNotNull(recordingHeader, "recordingHeader");
        RecordingFileWriter recordingFileWriter =
                new RecordingFileWriter(this.resolver, this.gson, uri, recordingHeader);
        // Flushing before the return means a writer that cannot flush fails inside openRecording
        // rather than on a later call.
        recordingFileWriter.flush();
        return recordingFileWriter;
    }
}
