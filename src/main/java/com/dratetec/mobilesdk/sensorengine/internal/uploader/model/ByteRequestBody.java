/*
 * OkHttp request body that sends a caller-supplied byte array as-is, labelled
 * application/x-msgpack.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;

import java.io.IOException;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.sensor.SensorHelpers;

public final class ByteRequestBody extends RequestBody {
    
    private final byte[] byteArray;

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        byte[] bytes = this.byteArray;
        sink.write(bytes);
    }

    public ByteRequestBody(byte[] byteArray) {
        super();
        SensorHelpers.checkParameterNotNull(byteArray, "byteArray");
        // The array is kept by reference, not copied, so changes made to it before the body is
        // written alter what is sent.
        this.byteArray = byteArray;
    }

    @Override
    public final MediaType contentType() {
        MediaType mediaType = MediaType.Companion.get("application/x-msgpack");
        return mediaType;
    }
}
