/*
 * Logs each event of a Flow before passing it on unchanged.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Each call passes the event's toString under the key event and a null Throwable; it runs only
 * while the returned flow is collected.
 */
internal fun <T : Event> Flow<T>.logWith(log: (String, Map<String, String>, Throwable?) -> Unit) =
    onEach { log("received event", mapOf("event" to it.toString()), null) }
