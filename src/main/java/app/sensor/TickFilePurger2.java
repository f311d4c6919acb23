package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

/**
 * Interface for purging tick files within a scope
 */
public interface TickFilePurger2 {
    /**
     * Suspending purge limited to the given scope. The scope must not be null.
     */
    Object purge(@NotNull TickFilePurgeScope scope, Continuation<? super Unit> continuation);
}
