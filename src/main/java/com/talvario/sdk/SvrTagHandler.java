package com.talvario.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.talvario.sdk.internal.types.SvrBeaconType;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Receives the SVR beacons that the scans find. Each SVR device (by MAC) seen since the last run is
 * queued once, and the pending alerts are handed to SvrUploadWorker shortly after, on the
 * handler's thread.
 */
public class SvrTagHandler implements BtScanRecordHandler {
    private static final String TAG = "SvrTagHandler";
    /** Beacons of one burst are collected for this long before the alerts go out. */
    private static final long PENDING_WORK_DELAY_MS = 1000L;
    private static SvrTagHandler instance;
    /**
     * The upload worker is named, not linked: it waits for the SDK entry object, which the scan
     * side must not wait for.
     */
    private static final String SVR_UPLOAD_WORKER = "com.talvario.sdk.SvrUploadWorker";

    private final Context context;
    private final Handler handler;
    private final Map<String, Data> pending = new LinkedHashMap<>();

    SvrTagHandler(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("CmtSvrTagHandler");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public static synchronized SvrTagHandler getInstance(Context context) {
        if (instance == null) {
            instance = new SvrTagHandler(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The beacon type of an SVR proximity UUID, or null for any other UUID. */
    static SvrBeaconType getBeaconType(UUID uuid) {
        if (TagConstants.SVR_UUID_ACTIVE.equals(uuid)) {
            return SvrBeaconType.ACTIVE;
        } else if (TagConstants.SVR_UUID_PARKED.equals(uuid)) {
            return SvrBeaconType.PARKED;
        } else if (TagConstants.SVR_UUID_INACTIVE.equals(uuid)) {
            return SvrBeaconType.INACTIVE;
        }
        return null;
    }

    @Override
    public void onScanRecord(BtScanRecord record) {
        SvrBeaconType beaconType = getBeaconType(TagUtils.getBeaconUuid(record.getScanRecord()));
        if (beaconType == null) {
            CLog.v(TAG, "not an SVR beacon " + record.getTagMacAddress());
            return;
        }
        Data input = new Data.Builder()
                .putString("mac", record.getTagMacAddress())
                .putLong("ts", Clock.now())
                .putInt("beacon", beaconType.getCode())
                .build();
        synchronized (pending) {
            if (pending.containsKey(record.getTagMacAddress())) {
                return;
            }
            pending.put(record.getTagMacAddress(), input);
        }
        CLog.i(TAG, "SVR beacon " + record.getTagMacAddress() + " " + beaconType);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> runPendingWork(this), PENDING_WORK_DELAY_MS);
    }

    /** Enqueues one SvrUploadWorker per pending alert. */
    public static void runPendingWork(SvrTagHandler handler) {
        List<Data> work;
        synchronized (handler.pending) {
            work = new ArrayList<>(handler.pending.values());
            handler.pending.clear();
        }
        Class<? extends ListenableWorker> worker;
        try {
            worker = Class.forName(SVR_UPLOAD_WORKER).asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException e) {
            CLog.e(TAG, "no " + SVR_UPLOAD_WORKER, e);
            return;
        }
        for (Data input : work) {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input).build();
            WorkManager.getInstance(handler.context).enqueue(request);
        }
        CLog.v(TAG, "enqueued " + work.size() + " SVR alerts");
    }

    /** Drops the alerts not handed on yet. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        synchronized (pending) {
            pending.clear();
        }
        CLog.i(TAG, "stopped");
    }
}
