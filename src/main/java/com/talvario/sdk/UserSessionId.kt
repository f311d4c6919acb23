package com.talvario.sdk

import android.content.Context
import java.util.UUID

private val processSessionId: String by lazy { UUID.randomUUID().toString() }

/** The id of this run of the app, sent with its analytics events. */
@JvmName("userSessionIdOf")
fun Context.getUserSessionId(): String = processSessionId

fun getUserSessionId(context: Context): String = context.getUserSessionId()
