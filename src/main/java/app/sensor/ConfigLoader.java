package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ModelSaveResult;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend shape: may return COROUTINE_SUSPENDED instead of a ModelSaveResult.
 */
public interface ConfigLoader {
    Object load(ModelSaveRequest modelSaveRequest, Continuation<? super ModelSaveResult> continuation);
}
