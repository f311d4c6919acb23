package com.dratetec.mobilesdk.sensorengine.internal.uploader;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import kotlin.coroutines.Continuation;

import app.sensor.SensorHelpers;

/**
 * doWork never suspends and never reads input data or $completion. It hands back Result.success() as the
 * work result.
 */
public final class DeviceContextUploadWorker extends CoroutineWorker {
    public DeviceContextUploadWorker(Context context, WorkerParameters params) {
        super(context, params);
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(params, "params");
    }
    
    @Override
    public final Object doWork(Continuation $completion) {
        return ListenableWorker.Result.success();
    }
}
