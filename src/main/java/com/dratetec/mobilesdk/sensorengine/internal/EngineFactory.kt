package com.dratetec.mobilesdk.sensorengine.internal

import com.google.gson.Gson

/**
 * Builds the Gson instance that the engine database converters share.
 */
object EngineFactory : () -> Gson {
    @JvmField
    val create: () -> Gson = this

    override fun invoke(): Gson = Gson()
}
