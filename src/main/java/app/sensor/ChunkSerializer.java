/*
 * Serializes an upload chunk to bytes, optionally compressed; callers must handle IOException.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;

import java.io.IOException;

public interface ChunkSerializer {
    byte[] serializeChunk(UploadChunk uploadChunk, boolean compress) throws IOException;
}
