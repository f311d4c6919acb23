/*
 * Activates a session by sending its ids with an empty map, blocking the caller's thread until the
 * suspend send completes.
 */
package com.talvario.sdk.internal.auth

import com.talvario.mobilesdk.core.internal.EventSender
import kotlinx.coroutines.runBlocking

internal class SessionActivatorHelper(
  private val sessionActivator: EventSender,
) {

  fun activateSession(sessionId: String, userId: String, shortUserId: Long) {
    runBlocking {
      sessionActivator.sendEvent(sessionId, userId, shortUserId, emptyMap())
    }
  }
}
