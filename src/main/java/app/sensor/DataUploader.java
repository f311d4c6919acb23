/*
 * Contract for uploading stored data: batchFlow yields a stream of batches for a table group, and
 * upload is a suspending call that sends a list of batches.
 */
package app.sensor;

import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DataUploader {
    kotlinx.coroutines.flow.Flow batchFlow(TableGroup tableGroup);

    Object upload(List<DataBatch> list, Continuation<? super Unit> continuation);
}
