@file:JvmName("OsDisplayStateExt")

package com.talvario.mobilesdk.appstate.tminternal.display

/**
 * Kotlin form of OsDisplayStateKt.isOn: true only while the display is on.
 */
val OsDisplayState.isOn: Boolean
    get() = OsDisplayStateKt.isOn(this)
