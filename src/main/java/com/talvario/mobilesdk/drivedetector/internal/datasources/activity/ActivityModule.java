package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * The activity recognition wrappers are stacked: the Google wrapper is retried on failure, and the
 * retrying wrapper waits for the activity permission. Users get the outermost one.
 */
public abstract class ActivityModule {
    @DetectingStageScoped
    public abstract ActivityRecognitionWrapper bindActivityWrapper(PermissionAwareActivityWrapper impl);

    /**
     * Marks the wrapper that talks to Play services directly and may fail.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FailingActivityWrapper {
    }

    /**
     * Marks the wrapper that resubscribes after failures.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RetryingWrapper {
    }
}
