/*
 * Replays a recording stored as JSON at a content URI, reading it forward one element at a time.
 * The file must be one object whose first member is "header" and whose next member is "data", an
 * array of records that each hold recordedMillis and a typed payload. reset must run before any
 * other call: it opens the stream, reads and checks the header, and leaves the reader at the start
 * of the data array. readNextData then turns one array element per call into a RecordedData, and
 * close releases the stream.
 */
package app.sensor;

import android.content.ContentResolver;
import android.net.Uri;

import app.bundle.StringUtils2;
import com.google.gson.stream.JsonReader;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.PayloadType;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedUnknownData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import kotlin.NoWhenBranchMatchedException;

public final class PlaybackFileReader implements RecordingPlayer {
    public final ContentResolver contentResolver;
    /**
     * Set only by reset and read back through readHeader.
     */
    public RecordingHeader header;
    public final Gson gson;
    /**
     * Stays null until the first reset, and each reset replaces it with a reader over a freshly
     * opened stream.
     */
    public JsonReader jsonReader;
    public final Uri uri;

    public PlaybackFileReader(ContentResolver contentResolver2, Gson gson2, Uri uri2) {
        SensorHelpers.checkParameterNotNull(contentResolver2, "contentResolver");
        SensorHelpers.checkParameterNotNull(gson2, "gson");
        SensorHelpers.checkParameterNotNull(uri2, "uri");
        this.contentResolver = contentResolver2;
        this.gson = gson2;
        this.uri = uri2;
    }

    @Override
    public RecordingHeader readHeader() {
        // Returns the header parsed by the last reset. Before any reset, the helper reports the
        // uninitialized property, and throw null ensures control never falls through.
        RecordingHeader recordingHeader = this.header;
        if (recordingHeader != null) {
            return recordingHeader;
        }
        SensorHelpers.throwUninitializedProperty("header");
        throw null;
    }

    @Override
    public void reset() {
        try {
            // Closing the previous reader first lets reset be called again to replay from the
            // start without leaving the earlier stream open.
            JsonReader previousReader = this.jsonReader;
            if (previousReader != null) {
                previousReader.close();
            }
            InputStream inputStreamOpenInputStream = this.contentResolver.openInputStream(this.uri);
            // The resolver can return a null stream; it is turned into an
            // IllegalArgumentException, which the catch below rethrows.
            if (inputStreamOpenInputStream == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamOpenInputStream, "UTF-8"));
            JsonReader newReader = this.gson.newJsonReader(bufferedReader);
            this.jsonReader = newReader;
            // The top level must be a JSON object, and beginObject throws otherwise.
            newReader.beginObject();
            JsonReader headerNameReader = this.jsonReader;
            if (headerNameReader == null) {
                SensorHelpers.throwUninitializedProperty("reader");
                throw null;
            }
            // The header must be the first member, because the streaming reader only moves forward
            // and cannot look back for it.
            String next = headerNameReader.nextName();
            if (!SensorHelpers.equalsNullable(next, "header")) {
                throw new IOException(StringUtils2.concatPair("expected header but got ", next));
            }
            JsonReader headerReader = this.jsonReader;
            if (headerReader == null) {
                SensorHelpers.throwUninitializedProperty("reader");
                throw null;
            }
            // Gson consumes the whole header value, leaving the reader at the next member name.
            Object objFromJson = this.gson.fromJson(headerReader, TypeToken.get((Type) RecordingHeader.class));
            SensorHelpers.checkNotNullMessage(objFromJson, "fromJson(...)");
            this.header = (RecordingHeader) objFromJson;
            // Only Android recordings of format version 1 are accepted. A header with version 2,
            // for example, parses fine but fails here.
            if (!SensorHelpers.equalsNullable(readHeader().getPlatform(), "Android")) {
                throw new IllegalStateException(("Cannot play back a file from platform: " + readHeader().getPlatform()).toString());
            }
            if (readHeader().getVersion() != 1) {
                throw new IllegalStateException(("Version of playback file (" + readHeader().getVersion() + ") is not supported! The actual version is 1").toString());
            }
            JsonReader dataReader = this.jsonReader;
            if (dataReader == null) {
                SensorHelpers.throwUninitializedProperty("reader");
                throw null;
            }
            String next2 = dataReader.nextName();
            if (!SensorHelpers.equalsNullable(next2, "data")) {
                throw new IOException(StringUtils2.concatPair("expected data but got ", next2));
            }
            // Entering the data array and stopping there leaves readNextData positioned at its
            // first element.
            dataReader.beginArray();
        } catch (Throwable throwable) {
            JsonReader failedReader = this.jsonReader;
            if (failedReader != null) {
                try {
                    failedReader.close();
                } catch (IOException closeError) {
                    throwable.addSuppressed(closeError);
                }
            }
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public RecordedData readNextData() throws IOException {
        // Without a prior reset, this call fails through the helper.
        JsonReader jsonReader = this.jsonReader;
        if (jsonReader == null) {
            SensorHelpers.throwUninitializedProperty("reader");
            throw null;
        }
        // At the end of the data array, null is returned without consuming the end token, so every
        // later call also returns null.
        if (jsonReader.peek() == JsonToken.END_ARRAY) {
            return null;
        }
        JsonReader jsonReader2 = this.jsonReader;
        if (jsonReader2 == null) {
            SensorHelpers.throwUninitializedProperty("reader");
            throw null;
        }
        // Each call parses exactly one array element into a generic JsonObject, so its type can be
        // inspected before the payload class is chosen.
        JsonObject jsonObject = (JsonObject) this.gson.fromJson(jsonReader2, TypeToken.get((Type) JsonObject.class));
        // An element without recordedMillis or payload fails here with a NullPointerException.
        long recordedMillis = jsonObject.get("recordedMillis").getAsLong();
        JsonObject payloadObject = (JsonObject) jsonObject.get("payload");
        // The type member goes through Gson's enum mapping, so a missing member or an unrecognized
        // name yields null.
        PayloadType payloadType = (PayloadType) this.gson.fromJson(payloadObject.get("type"), PayloadType.class);
        Payload payload;
        // Maps the payload type's ordinal to its case; a missing type counts as unknown
        switch (payloadType == null ? -1
                : PayloadTypeMapping.$SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$playback$model$PayloadType[payloadType.ordinal()]) {
            case -1:
            case 8:
                payload = RecordedUnknownData.INSTANCE;
                break;
            // Each remaining case parses the whole payload object, including its type member, as
            // the matching recorded class.
            case 1:
                payload = (Payload) this.gson.fromJson(payloadObject, RecordedSensorData.class);
                break;
            case 2:
                payload = (Payload) this.gson.fromJson(payloadObject, RecordedLocationData.class);
                break;
            case 3:
                payload = (Payload) this.gson.fromJson(payloadObject, RecordedActivityRecognitionResultData.class);
                break;
            case 4:
                payload = (Payload) this.gson.fromJson(payloadObject, RecordedTriggerEventData.class);
                break;
            case 5:
                payload = (Payload) this.gson.fromJson(payloadObject, RecordedGeofencingEventData.class);
                break;
            case 6:
                payload = (Payload) this.gson.fromJson(payloadObject, RecordedPhoneData.class);
                break;
            case 7:
                payload = (Payload) this.gson.fromJson(payloadObject, RecordedDisplayStateData.class);
                break;
            // A mapped value outside the listed cases throws NoWhenBranchMatchedException rather
            // than falling back to unknown data.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The record's timestamp is paired with its payload, which is never null at this point.
        return new RecordedData(recordedMillis, payload);
    }

    @Override
    public void close() throws IOException {
        // Like readNextData, close requires a prior reset.
        JsonReader jsonReader = this.jsonReader;
        if (jsonReader == null) {
            SensorHelpers.throwUninitializedProperty("reader");
            throw null;
        }
        jsonReader.close();
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and does nothing at run time, so the original throwable
        // propagates as it is. The RuntimeException return type lets reset write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
