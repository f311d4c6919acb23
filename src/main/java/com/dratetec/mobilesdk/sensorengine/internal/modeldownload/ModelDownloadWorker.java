/*
 * Runs a model download as a WorkManager coroutine job and converts between WorkManager's
 * key-value Data and the download request and outcome types. doWork hands the work to
 * ModelDownloadTask inside a coroutine scope. buildDownloadRequest turns the job's input Data into
 * a ModelDownloadRequest, and toWorkerResult maps the download outcome back to a worker Result. A
 * successful result carries a DownloadTempDirectory entry, the same key
 * ModelSaveWorker.buildSaveRequest reads.
 */
package com.dratetec.mobilesdk.sensorengine.internal.modeldownload;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.dratetec.mobilesdk.sensorengine.internal.ModelDownloadTask;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScopeKt;
import app.sensor.InterceptorFactory;
import app.sensor.ModelDescriptor;
import app.sensor.ModelDownloadRequest;
import app.sensor.SensorHelpers;
import app.sensor.SentinelState;
import app.sensor.Success;

public final class ModelDownloadWorker extends CoroutineWorker {
    public ModelDownloadWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        SensorHelpers.checkParameterNotNull(appContext, "context");
        SensorHelpers.checkParameterNotNull(params, "params");
    }

    @Override
    public final Object doWork(Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(new ModelDownloadTask(this, null), continuation);
    }

    /**
     * ModelType, ModelName, ModelVersion, FileName and DestinationDirectory are required and
     * checked in that order, so the first missing key throws IllegalArgumentException. Id is
     * optional and reads as 0 when absent.
     */
    public static final ModelDownloadRequest buildDownloadRequest(ModelDownloadWorker modelDownloadWorker, Data data) {
        int id = data.getInt("Id", 0);
        String modelType = data.getString("ModelType");
        if (modelType == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String modelName = data.getString("ModelName");
        if (modelName == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String modelVersion = data.getString("ModelVersion");
        if (modelVersion == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String fileName = data.getString("FileName");
        if (fileName == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String destinationDirectory = data.getString("DestinationDirectory");
        if (destinationDirectory == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return new ModelDownloadRequest(id, new ModelDescriptor(modelType, modelName, modelVersion), destinationDirectory, fileName);
    }

    /**
     * A Success instance gives success with its tempDirectory as output data.
     * SentinelState.Fallback gives failure, and SentinelState.Default gives retry so WorkManager
     * schedules the job again. Any other value throws NoWhenBranchMatchedException.
     */
    public static final ListenableWorker.Result toWorkerResult(ModelDownloadWorker modelDownloadWorker, InterceptorFactory interceptorFactory) {
        // Its only effect is a NullPointerException when the worker is null.
        modelDownloadWorker.getClass();
        if (interceptorFactory instanceof Success) {
            HashMap hashMap = new HashMap();
            hashMap.put("DownloadTempDirectory", ((Success) interceptorFactory).tempDirectory);
            Data data = new Data(hashMap);
            return ListenableWorker.Result.success(data);
        }
        if (SensorHelpers.equalsNullable(interceptorFactory, SentinelState.Fallback)) {
            return ListenableWorker.Result.failure();
        }
        if (!SensorHelpers.equalsNullable(interceptorFactory, SentinelState.Default)) {
            throw new NoWhenBranchMatchedException();
        }
        return ListenableWorker.Result.retry();
    }
}
