/*
 * Pairs an event name with its elapsed-realtime timestamp.
 */
package com.talvario.sdk.internal.service

data class UnblockingEvent(val name: String, val elapsedRealTime: Long)
