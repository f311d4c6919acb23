package com.talvario.drivewell.features.familysharing.domain

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing, so a failed link load yields no value downstream.
 */
internal suspend fun FlowCollector<Any>.onDriveLinkError(e: Throwable) {
    // Errors while loading drive links are ignored
}
