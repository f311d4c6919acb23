package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;

import io.BufferedSink;

import http.MediaTypeHelper;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.sensor.SensorHelpers;

/**
 * Writes the whole array unchanged, with type application/x-msgpack. The array is kept by
 * reference, so changes made after construction are what gets sent, on every writeTo call.
 */
public final class ByteRequestBody extends RequestBody {
    
    private final byte[] byteArray;

    @Override
    public final void writeTo(BufferedSink sink) {
        byte[] bytes = this.byteArray;
        sink.write(bytes);
    }

    public ByteRequestBody(byte[] byteArray) {
        super();
        SensorHelpers.checkParameterNotNull(byteArray, "byteArray");
        this.byteArray = byteArray;
    }

    @Override
    public final MediaType contentType() {
        Pattern pattern = MediaType.d;
        MediaType mediaType = MediaTypeHelper.toMediaType("application/x-msgpack");
        return mediaType;
    }
}
