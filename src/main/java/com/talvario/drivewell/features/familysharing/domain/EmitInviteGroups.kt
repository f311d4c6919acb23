/*
 * Waits for the deferred invite groups and emits the value downstream.
 */
package com.talvario.drivewell.features.familysharing.domain

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitInviteGroups(
    groupData : Deferred<Any?>
) {
    this.emit(groupData.await())
}
