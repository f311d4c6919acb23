/*
 * Holds an email, a message and the deletion request they go with.
 */
package com.talvario.drivewell.managers.models

data class AccountDeletionData(
    val email: String,
    val message: String,
    val user_deletion_request: AccountDeletionRequest
)
