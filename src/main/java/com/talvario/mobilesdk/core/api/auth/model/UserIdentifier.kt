/*
 * Names a user by one of four forms: numeric short id, account id, email or phone number.
 */
package com.talvario.mobilesdk.core.api.auth.model

sealed class UserIdentifier {
    data class ShortUserId(val shortUserId: Long) : UserIdentifier()
    data class AccountId(val accountId: String) : UserIdentifier()
    data class Email(val email: String) : UserIdentifier()
    data class PhoneNumber(val phoneNumber: String) : UserIdentifier()
}
