/*
 * Suspending upload of a list of data batches that completes with an UploadPoints result.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadPoints;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DataBatchUploader {
    Object uploadBatches(List<DataBatch> list, Continuation<? super UploadPoints> continuation);
}
