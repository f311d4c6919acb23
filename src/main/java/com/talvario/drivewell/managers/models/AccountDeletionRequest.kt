/*
 * Wraps a deletion request type, which defaults to ACCOUNT when none is given.
 */
package com.talvario.drivewell.managers.models

data class AccountDeletionRequest(
    val type: AccountDeletionRequestType = AccountDeletionRequestType.ACCOUNT
)
