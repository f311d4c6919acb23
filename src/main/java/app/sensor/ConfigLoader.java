package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LoadedConfig;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend shape: may return COROUTINE_SUSPENDED instead of a LoadedConfig.
 */
public interface ConfigLoader {
    Object load(ModelSaveRequest modelSaveRequest, Continuation<? super LoadedConfig> continuation);
}
