package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** What the SDK's job tests share: WorkManager's test driver running the program's work, and the server's records. */
final class SdkJobs {
    private SdkJobs() {
    }

    /** Runs the main looper, in real time too, until done or 10 s pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The unique work of that name the program enqueued (waits for it), or fails. */
    static WorkInfo enqueued(Context context, String uniqueWork) throws Exception {
        WorkManager work = WorkManager.getInstance(context);
        idleUntil(() -> {
            try {
                return !work.getWorkInfosForUniqueWork(uniqueWork).get().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<WorkInfo> infos = work.getWorkInfosForUniqueWork(uniqueWork).get();
        assertEquals(uniqueWork, 1, infos.size());
        return infos.get(0);
    }

    /** Meets the constraints (and the period) of the unique work the program enqueued, so WorkManager runs it. */
    static WorkInfo run(Context context, String uniqueWork) throws Exception {
        WorkInfo info = enqueued(context, uniqueWork);
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
        driver.setAllConstraintsMet(info.getId());
        if (info.getPeriodicityInfo() != null) {
            driver.setPeriodDelayMet(info.getId());
        } else {
            driver.setInitialDelayMet(info.getId());
        }
        return info;
    }

    /**
     * The start intent of the service class that the program started, or null. Services start on background threads
     * too: a listing that one of them changes is read again at the next poll.
     */
    static android.content.Intent startedService(Context context, Class<?> service) {
        try {
            for (android.content.Intent intent : shadowOf((android.app.Application) context.getApplicationContext()).getAllStartedServices()) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
                    return intent;
                }
            }
        } catch (java.util.ConcurrentModificationException e) {
            return null;
        }
        return null;
    }

    /** The requests the server took on that path, in order. */
    static List<AppServer.Request> requests(AppServer server, String path) {
        List<AppServer.Request> found = new ArrayList<>();
        for (AppServer.Request request : server.received()) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }
}
