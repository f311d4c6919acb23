/*
 * Holds a consent status with its version details and renders them as JSON text nested inside a
 * string.
 */
package com.talvario.drivewell.features.userConsent.data.model.remote

data class RemoteFieldValue(
    val status: String,
    val consentVersion: String,
    val consentVersionCreatedDate: String
) {

    /**
     * Yields a JSON string literal whose inner quotes are backslash-escaped, so the whole object
     * travels as one string value.
     */
    override fun toString() =
        "\"{\\\"status\\\":\\\"" + status + "\\\", " +
                "\\\"consent_version\\\":\\\"" + consentVersion + "\\\", " +
                "\\\"consent_version_created_date\\\":\\\"" + consentVersionCreatedDate + "\\\"}\""

    /**
     * Places that string literal as the only member, field_value, of an object.
     */
    fun getFieldValue() = "{\"field_value\":" + this.toString() + "}"
}
