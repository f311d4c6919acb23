package com.talvario.drivewell.features.userConsent.data.model.remote

/**
 * field_value holds RemoteFieldValue's output, which is a JSON string of escaped text rather than
 * a nested object.
 */
data class CreateUserConsentRequest(
    val fieldName: String,
    val fieldValue: RemoteFieldValue,
    val userId: Long
) {
    // Renders the request as JSON text with field_name, field_value and user_id.
    override fun toString() =
        "{\"field_name\": \"" + fieldName + "\", " +
                "\"field_value\": " + fieldValue.toString() + ", " +
                "\"user_id\": " + userId + "}"
}
