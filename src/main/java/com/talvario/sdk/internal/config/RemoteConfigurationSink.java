/*
 * Receives a remote configuration map through setRemote. It takes a Continuation and returns
 * Object, the JVM shape of a Kotlin suspend function.
 */
package com.talvario.sdk.internal.config;

import kotlin.Unit;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RemoteConfigurationSink {
    Object setRemote(Map<String, ? extends Object> map, Continuation<? super Unit> continuation);
}
