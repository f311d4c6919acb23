/*
 * Runs the step that saves a downloaded model as a WorkManager coroutine job. doWork hands the
 * work to ModelSaveTask inside a coroutine scope. buildSaveRequest builds a ModelSaveRequest from
 * the job's input Data, and toWorkerResult maps the task's ModelSaveResult to a worker Result by
 * enum ordinal. Besides the model identity and target location, the input must carry
 * DownloadTempDirectory, the key ModelDownloadWorker writes to its output on success.
 */
package com.dratetec.mobilesdk.sensorengine.internal.modeldownload;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.dratetec.mobilesdk.sensorengine.internal.ModelSaveResult;
import com.dratetec.mobilesdk.sensorengine.internal.ModelSaveTask;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScopeKt;
import app.sensor.ModelDescriptor;
import app.sensor.ModelSaveRequest;
import app.sensor.SensorHelpers;

public final class ModelSaveWorker extends CoroutineWorker {
    public ModelSaveWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        SensorHelpers.checkParameterNotNull(appContext, "context");
        SensorHelpers.checkParameterNotNull(params, "params");
    }

    @Override
    public final Object doWork(Continuation continuation) {
        // coroutineScope suspends until the task and any children it starts have finished, then
        // returns the task's value as this job's Result.
        return CoroutineScopeKt.coroutineScope(new ModelSaveTask(this, null), continuation);
    }

    /**
     * Six string keys are required and checked in the order ModelType, ModelName, ModelVersion,
     * DownloadTempDirectory, DestinationDirectory, FileName, and the first one missing throws
     * IllegalArgumentException. Id reads as 0 when absent.
     */
    public static final ModelSaveRequest buildSaveRequest(ModelSaveWorker modelSaveWorker, Data data) {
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
        String downloadTempDirectory = data.getString("DownloadTempDirectory");
        if (downloadTempDirectory == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String destinationDirectory = data.getString("DestinationDirectory");
        if (destinationDirectory == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String fileName = data.getString("FileName");
        if (fileName == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return new ModelSaveRequest(id, new ModelDescriptor(modelType, modelName, modelVersion), downloadTempDirectory, destinationDirectory, fileName);
    }

    /**
     * This branches on constant order, so reordering ModelSaveResult constants changes which
     * result each outcome gets. Ordinal 0 gives success, 1 failure and 2 retry. Anything
     * else throws.
     */
    public static final ListenableWorker.Result toWorkerResult(ModelSaveWorker modelSaveWorker, ModelSaveResult outcome) {
        // Its only effect is a NullPointerException when the worker is null.
        modelSaveWorker.getClass();
        // A null outcome throws NullPointerException here. Unlike the download worker, the success
        // branch returns no output data.
        int ordinal = outcome.ordinal();
        if (ordinal == 0) {
            return ListenableWorker.Result.success();
        }
        if (ordinal == 1) {
            return ListenableWorker.Result.failure();
        }
        if (ordinal != 2) {
            throw new NoWhenBranchMatchedException();
        }
        return ListenableWorker.Result.retry();
    }
}
