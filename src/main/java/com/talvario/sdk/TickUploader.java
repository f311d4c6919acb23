package com.talvario.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvario.sdk.internal.tickuploader.SensorEngineTickFileUploadManagerWrapper;
import com.talvario.sdk.tuple.StartStopTuple;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads the sensor engine's tick file of each trip: a trip start rotates the file so the trip's
 * ticks start a new one; a trip stop rotates it again and uploads it, then marks the drive
 * uploaded. The callback runs on the looper of the thread that stopped the trip.
 */
public class TickUploader {
    private static final String TAG = "TickUploader";
    private static TickUploader instance;

    private final SensorEngineTickFileUploadManagerWrapper tickFileUploader;
    private final DriveDb driveDb;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    TickUploader(SensorEngineTickFileUploadManagerWrapper tickFileUploader, DriveDb driveDb) {
        this.tickFileUploader = tickFileUploader;
        this.driveDb = driveDb;
    }

    public static synchronized TickUploader get(Context context) {
        if (instance == null) {
            instance = new TickUploader(SdkComponentImpl.getInstance().getTickFileUploader(), DriveDb.get(context));
        }
        return instance;
    }

    public void onTripStart() {
        executor.execute(() -> {
            try {
                CLog.v(TAG, "onTripStart rotated " + tickFileUploader.rotate());
            } catch (Exception e) {
                CLog.e(TAG, "onTripStart: rotate failed", e);
            }
        });
    }

    public void onTripStop(StartStopTuple stopTuple, TickUploadCallback callback) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        String driveId = stopTuple.getDriveId();
        executor.execute(() -> {
            boolean uploaded;
            try {
                String file = tickFileUploader.rotate();
                uploaded = tickFileUploader.upload();
                CLog.i(TAG, "onTripStop driveId=" + driveId + " file=" + file + " uploaded=" + uploaded);
            } catch (Exception e) {
                CLog.e(TAG, "onTripStop: upload failed", e);
                uploaded = false;
            }
            if (uploaded) {
                driveDb.markUploaded(driveId);
            }
            final boolean needsReschedule = !uploaded;
            handler.post(() -> callback.finished(needsReschedule));
        });
    }
}
