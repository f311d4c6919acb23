package com.talvario.drivewell.features.familysharing.domain

/**
 * Nothing is logged here, unlike logInviteCodeError, so these failures leave no trace.
 */
internal fun handleProfileFieldError(e: Throwable) {
    // Errors are ignored.
}
