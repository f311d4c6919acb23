/*
 * Two ways to log state changes. One wraps a MutableStateFlow so that assignments to its value are
 * logged. The other is a property delegate that logs its initial value once, then each change to a
 * different value.
 */
package com.talvario.mobilesdk.drivedetector.logger.tminternal

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow

internal fun <T> MutableStateFlow<T>.logged(
    logName: String,
    mapping: (T) -> String = { it.toString() },
    log: (String, Map<String, String>, Throwable?) -> Unit,
): MutableStateFlow<T> = LoggedMutableStateFlow(logName, mapping, log, this)

internal fun <T> logged(
    logName: String,
    log: (String, Map<String, String>, Throwable?) -> Unit,
    initialValue: T,
): ReadWriteProperty<Any?, T> {
    // Logged when the delegate is created, not at first read.
    log.invoke(logName, mapOf("initialValue" to initialValue.toString()), null)
    return object : ObservableProperty<T>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: T,
            newValue: T,
        ) {
            // Reassigning an equal value is not logged; equals() decides.
            if (oldValue != newValue) {
                log.invoke(
                    logName,
                    mapOf("oldValue" to oldValue.toString(), "newValue" to newValue.toString()),
                    null
                )
            }
        }
    }
}
