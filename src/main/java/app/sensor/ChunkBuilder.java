/*
 * Declares a suspending step that turns a list of data batches and an upload session into one
 * UploadChunk, returned through a Kotlin continuation.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadSession;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ChunkBuilder {
    Object buildChunk(List<DataBatch> list, UploadSession uploadSession, Continuation<? super UploadChunk> continuation);
}
