package com.dratetec.mobilesdk.sensorengine.internal

import core.ComponentHolder

/** Resolves a dependency from the shared component holder. */
internal object PlaybackStreamBase : () -> Any {
    override fun invoke(): Any {
        // One shared object that resolves from the holder on every call.
        return ComponentHolder.component().provide()
    }
}
