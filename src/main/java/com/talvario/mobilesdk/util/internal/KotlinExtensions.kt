@file:JvmName("KotlinExtensions")

package com.talvario.mobilesdk.util.internal

import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

// Kotlin forms of the helpers kept in the Java *Kt classes of this package.

fun <T> Flow<T>.shareFlowIn(scope: CoroutineScope): Flow<T> = FlowExtensionsKt.shareFlowIn<T>(this, scope) as Flow<T>

fun JSONObject.toMap(): Map<String, Any> = JsonExtensionsKt.toMap(this)

fun Instant.formatInstant(): String = TimeExtensionsKt.formatInstant(this)

fun Any?.objectToString(): String = ObjectStringsKt.objectToString(this)
