/*
 * Extensions returning a nullable receiver as non-null, or throwing IllegalStateException or the
 * given Throwable when null.
 */
@file:JvmName("GroupManagerKt")

package com.talvario.drivewell.groups

fun <T> T?.illegalIfNull(messageIfNull: String = "Error message "): T {
    if (this == null) {
        throw IllegalStateException(messageIfNull)
    }
    return this
}

fun <T> T?.throwIfNull(throwable: Throwable): T {
    if (this == null) {
        throw throwable
    }
    return this
}
