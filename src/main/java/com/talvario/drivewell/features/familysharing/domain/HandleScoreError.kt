package com.talvario.drivewell.features.familysharing.domain

/**
 * Nothing is logged here, unlike logInviteCodeError, so these failures leave no trace.
 */
internal fun handleScoreError(e: Throwable) {
    // Errors are ignored.
}
