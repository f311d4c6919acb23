/*
 * Logs invite code failures; a null message is logged as "null".
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.sdk.CLog

internal fun logInviteCodeError(e: Throwable) {
    CLog.e("FetchFamilySharingUserUseCase -getInviteCode", e.message.toString())
}
