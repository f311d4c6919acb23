/*
 * Serializes all device logging on one Looper through numbered messages. MSG_INIT, carrying a
 * CLogEnv, must be handled first: it sets up shared preferences, WorkManager, the rotate interval
 * and the LogWriter. Entries that arrive earlier are queued and written, in order, ahead of the
 * next entry after init. Each written entry can trigger a rotate message when the writer or the
 * timer says rotation is due, or else an immediate or delayed flush. MSG_UPLOAD_NOW enqueues a
 * unique WorkManager job that runs UploadDeviceLogsWorker. Because every method runs on the
 * handler's thread, the fields need no locking.
 */
package com.talvario.sdk.clog;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.WorkEnqueuer;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceLogHandler extends Handler implements WorkEnqueuer {

    private static final String Tag = "DeviceLogHandler";

    public static final int MSG_INIT = 1;
    public static final int MSG_ROTATE = 2;
    public static final int MSG_LOG_ENTRY = 3;
    public static final int MSG_FORCE_FLUSH = 4;
    public static final int MSG_UPLOAD_NOW = 5;

    /**
     * 30,000 ms, which is how long a non-error entry waits before a flush.
     */
    private static long FLUSH_INTERVAL = 30 * 1000; // delay before flushing buffered entries
    /**
     * Static, and overwritten from the environment on init; while it is 0, isRotateDue is always
     * false.
     */
    private static long rotateIntervalMillis = 0; // 0 disables time-based rotation

    private SharedPreferences sp;

    private LogWriter writer;

    /**
     * Together with rotating, this flag keeps extra rotate or flush messages from piling up while
     * one is already queued.
     */
    private boolean flushing = false;
    private boolean rotating = false;
    protected boolean mIsInitialized = false;

    private WorkManager workManager;
    private EnqueuedWorkRequest lastWorkRequest;

    // entries queued before initialization
    private final List<LogEntry> queued = new ArrayList<>();

    private static final String KEY_LAST_ROTATE_TIME = "com.talvario.drivewell.service.CLOG_LAST_ROTATE_TIME";

    /**
     * Runs once, from MSG_INIT, to set up the handler rather than to rotate files. It takes the
     * settings from env, writes a first rotate time if none is stored, checks the log format, and
     * then uses either env.logWriter or a new FileLogWriter. The format check runs before the
     * writer exists, but the writer is told of a change only after it is set.
     */
    private void rotate(CLogEnv env) {
        sp = env.sharedPreferences;
        workManager = env.workManager;
        rotateIntervalMillis = env.rotateIntervalMillis;

        // Storing the current time on first run means the rotate interval counts from the first
        // init, not from time 0.
        if(!sp.contains(KEY_LAST_ROTATE_TIME)) {
            saveRotateTime(Clock.now());
        }
        boolean changed = checkFormatChange(env.logFormat);
        LogWriter w = env.logWriter;
        if (w == null) {
            writer = new FileLogWriter(env.context,
                    env.logDirectory,
                    sp,
                    env.logFormat,
                    env.maxFileSize);
        } else {
            // writer supplied by the environment
            writer = w;
        }
        if (changed) {
            writer.onLogFormatChanged();
        }
    }

    private void saveRotateTime(long ms) {
        sp.edit().putLong(KEY_LAST_ROTATE_TIME, ms).apply();
    }

    private static final String LAST_LOG_FORMAT = "LAST_LOG_FORMAT";
    private static final String OLD_BINARY_KEY = "clog_file_index_key";
    /**
     * With no saved format and no old index key, this is a new install: the format is saved and
     * false is returned. With the old key present, RAW is saved first, so the comparison below
     * returns true unless the current format is RAW. Once a format is saved, the result is true
     * only when it differs from the saved one, and the new format then replaces it.
     */
    private boolean checkFormatChange(LogFormat logFormat) {
        if (!sp.contains(LAST_LOG_FORMAT)) {
            if (!sp.contains(OLD_BINARY_KEY)) {
                // new install
                CLog.i(Tag, "format change: new install logFormat=" + logFormat);
                sp.edit().putString(LAST_LOG_FORMAT, logFormat.name()).apply();
                return false;
            } else {
                // no format saved but an existing log index: upgrade, treated as raw
                CLog.i(Tag, "format change: upgrade logFormat="+logFormat);
                sp.edit().putString(LAST_LOG_FORMAT, LogFormat.RAW.name()).apply();
            }
        }

        LogFormat lastFormat = loadLogFormat();
        if (!logFormat.equals(lastFormat)) {
            CLog.i(Tag, "format change: " + lastFormat + " -> " + logFormat);
            sp.edit().putString(LAST_LOG_FORMAT, logFormat.name()).apply();
            return true;
        } else {
            CLog.v(Tag, "format unchanged: " + logFormat);
            return false;
        }
    }

    /**
     * Returns null when no format is stored or the stored name is not a LogFormat constant.
     */
    public LogFormat loadLogFormat() {
        String format = sp.getString(LAST_LOG_FORMAT, null);
        LogFormat result = null;
        if (format != null) {
            try {
                result = LogFormat.valueOf(format);
            } catch (Exception e) {
                // ignore
            }
        }
        return result;
    }

    public DeviceLogHandler(Looper looper) {
        super(looper);
    }


    /** Schedule an upload of logs. */
    private void scheduleUpload() {
        OneTimeWorkRequest.Builder uploadWorker = new OneTimeWorkRequest.Builder(UploadDeviceLogsWorker.class);
        uploadWorker.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
        // Retries back off exponentially from 30 seconds; the job runs only while a network is
        // connected.
        uploadWorker.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS);
        OneTimeWorkRequest workRequest = uploadWorker.build();
        // Under KEEP, unfinished work already enqueued under "upload_device_logs" is kept, and the
        // new request does not replace it.
        Operation operation = workManager.enqueueUniqueWork("upload_device_logs", ExistingWorkPolicy.KEEP, workRequest);
        lastWorkRequest = new EnqueuedWorkRequest(workRequest.getId(), operation);
        CLog.i(Tag, "scheduleUpload: scheduled clog upload");
    }

    /** Return according to the rotate interval setting whether a log rotate would be due. */
    public boolean isRotateDue() {
        // Example: with a 3,600,000 ms interval and the last rotate stored at 1,000, a rotate is
        // due once Clock.now() passes 3,601,000. With no stored time the baseline is 0.
        return rotateIntervalMillis > 0 && Clock.now() - sp.getLong(KEY_LAST_ROTATE_TIME, 0) > rotateIntervalMillis;
    }

    public LogFormat getActiveLogFormat() {
        return writer.getLogFormat();
    }

    @Override
    public EnqueuedWorkRequest getLastWorkRequest() {
        return lastWorkRequest;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                // The writer being set marks a finished init, so a second MSG_INIT throws instead
                // of replacing it.
                if (writer != null) {
                    throw new RuntimeException("DeviceLogHandler cannot initialize more than once");
                }
                rotate((CLogEnv)msg.obj);
                mIsInitialized = true;
                break;
            case MSG_UPLOAD_NOW:
                if (writer == null) {
                    throw new RuntimeException("DeviceLogHandler cannot upload before initialization");
                }

                scheduleUpload();
                break;
            case MSG_LOG_ENTRY:
                LogEntry entry = (LogEntry)msg.obj;
                if (entry == null) {
                    throw new RuntimeException("DeviceLogHandler missing log entry in message");
                }
                if (writer == null) {
                    // queue entries until initialized
                    queued.add(entry);
                    break;
                }

                // Entries queued before init are written first, so entries keep their arrival
                // order.
                if (!queued.isEmpty()) {
                    for (LogEntry e : queued) {
                        writer.write(e);
                    }
                    queued.clear();
                }
                writer.write(entry);

                // A due rotation wins over flushing for this entry, and the rotating flag keeps
                // only one MSG_ROTATE queued.
                if (this.isRotateDue() || writer.needsRotation()) {
                    if (!rotating) {
                        rotating = true;
                        sendEmptyMessage(MSG_ROTATE);
                    }
                } else if (!flushing) {
                    // An ERROR entry sets flushing and flushes at once. Any other entry drops the
                    // queued delayed flush and schedules a new one, so the flush comes 30 s after
                    // the latest entry.
                    if (entry.level == CLogLevel.ERROR) {
                        // if error, flush right away!
                        flushing = true;
                        sendEmptyMessage(MSG_FORCE_FLUSH);
                    } else {
                        // remove any pending flushes and then schedule
                        removeMessages(MSG_FORCE_FLUSH);
                        sendEmptyMessageDelayed(MSG_FORCE_FLUSH, FLUSH_INTERVAL);
                    }
                }

                break;
            case MSG_ROTATE:
                if (writer == null) {
                    throw new RuntimeException("DeviceLogHandler cannot rotate before initialization");
                }

                // drop pending rotate and flush requests
                removeMessages(MSG_ROTATE);
                rotating = false;
                removeMessages(MSG_FORCE_FLUSH);
                flushing = false;

                // A sender may pass a CountDownLatch to wait until rotation ends; sendEmptyMessage
                // leaves obj null, so the latch is optional. It is counted down even if rotate()
                // throws IOException.
                CountDownLatch latch = (CountDownLatch)msg.obj;
                // The time is saved before the writer rotates, so a failed rotate still restarts
                // the interval.
                saveRotateTime(Clock.now());
                try {
                    writer.rotate();
                } catch (IOException e) {
                    Log.e(Tag, "Exception in rotate " + e.getMessage());
                }
                if (latch != null) {
                    latch.countDown();
                }
                break;
            case MSG_FORCE_FLUSH:
                // The flag is cleared before the writer check, so even a flush that throws here
                // does not keep later ERROR entries from flushing.
                flushing = false;
                if (writer == null) {
                    throw new RuntimeException("DeviceLogHandler cannot flush before initialization");
                }

                try {
                    writer.flush();
                } catch (IOException e) {
                    Log.e(Tag, "IOException in flush " + e.getMessage());
                }
                
                break;
            default:
                // Any message code other than the five above is a programming error and fails
                // loudly.
                throw new RuntimeException("DeviceLogHandler unhandled message " + msg.what);
        }
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

}
