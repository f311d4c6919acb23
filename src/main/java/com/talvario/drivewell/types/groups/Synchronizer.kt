package com.talvario.drivewell.types.groups

/**
 * A cached server object that can hand its local state to a newer copy of itself; returns true
 * when it did.
 */
interface Synchronizer<T> {
    fun synchronize(newer: T): Boolean
}
