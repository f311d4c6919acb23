/*
 * Holds a contact's optional first name, last name and phone number, serializable with kotlinx.
 */
package com.talvario.drivewell.common.devicecontacts.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceContactInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
)
