/*
 * Streams a recording as one UTF-8 JSON document of the form {"header": ..., "data": [...]} to a
 * content Uri through Gson's JsonWriter. Calls must run in this order: flush once, writeRecord for
 * each record, then close. flush opens the object and the array that close later ends. The header
 * and each record are serialized by Gson to text first and inserted as raw JSON.
 */
package app.sensor;

import android.content.ContentResolver;
import android.net.Uri;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public final class RecordingFileWriter implements RecordedDataWriter {
    public final RecordingHeader header;
    public final com.google.gson.Gson gson;
    public final com.google.gson.stream.JsonWriter writer;

    public RecordingFileWriter(ContentResolver contentResolver, com.google.gson.Gson gson, Uri uri, RecordingHeader fileHeader) throws FileNotFoundException, UnsupportedEncodingException {
        SensorHelpers.checkParameterNotNull(contentResolver, "contentResolver");
        SensorHelpers.checkParameterNotNull(gson, "gson");
        SensorHelpers.checkParameterNotNull(uri, "uri");
        SensorHelpers.checkParameterNotNull(fileHeader, "fileHeader");
        this.gson = gson;
        this.header = fileHeader;
        // openOutputStream may return null, which becomes an IllegalArgumentException so the
        // writer is never built on a missing stream.
        OutputStream outputStream = contentResolver.openOutputStream(uri);
        if (outputStream == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
        try {
            // newJsonWriter applies this Gson's settings, such as pretty printing and HTML
            // escaping, to the output.
            this.writer = gson.newJsonWriter(bufferedWriter);
        } catch (java.io.IOException exception) {
            throw sneakyThrow(exception);
        }
    }

    // Writes the header and opens the "data" entry.
    @Override
    public void flush() {
        try {
            com.google.gson.stream.JsonWriter jsonWriter = this.writer;
            // Opens the top-level object; writeRecord and close expect this to have run exactly
            // once before them.
            jsonWriter.beginObject();
            RecordingHeader recordingHeader = this.header;
            String json = this.gson.toJson(recordingHeader);
            if (json == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            jsonWriter.name("header");
            // The serialized header is appended as a raw value.
            jsonWriter.jsonValue(json);
            jsonWriter.name("data");
            jsonWriter.beginArray();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void writeRecord(RecordedData recordedData) {
        try {
            SensorHelpers.checkParameterNotNull(recordedData, "data");
            String json = this.gson.toJson(recordedData);
            if (json == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            com.google.gson.stream.JsonWriter jsonWriter = this.writer;
            // Each record becomes one element of the "data" array, and JsonWriter adds the commas
            // between elements.
            jsonWriter.jsonValue(json);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void close() {
        com.google.gson.stream.JsonWriter jsonWriter = this.writer;
        try {
            try {
                jsonWriter.endArray();
                jsonWriter.endObject();
            } finally {
                // Runs even when ending the array or object fails, so the writer and its stream
                // are always closed.
                jsonWriter.close();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception leaves unchanged. Callers write
        // "throw sneakyThrow(...)" only so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
