package com.talvario.drivewell.features.familysharing.domain

/**
 * Nothing is logged here, unlike logInviteCodeError, so these failures leave no trace.
 */
internal fun handleStreaksError(error: Throwable) {
    // Errors are ignored.
}
