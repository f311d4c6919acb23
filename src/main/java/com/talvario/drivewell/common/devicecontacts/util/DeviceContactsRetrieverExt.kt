/*
 * Turns contact lookups on DeviceContactsRetriever into yes/no answers, one as a Flow and one
 * blocking, and counts a null lookup result as a missing contact.
 */
package com.talvario.drivewell.common.devicecontacts.util

import com.talvario.drivewell.app.UserContactsService.ContactInfo
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each value that retrieveContact emits maps to true when it is non-null and to false when it is
 * null.
 */
fun DeviceContactsRetriever.contactExists(contactInfo: ContactInfo): Flow<Boolean> = contactInfo
    .let(::retrieveContact)
    .map { it != null }

/**
 * For calling in non suspendable functions.
 */
fun DeviceContactsRetriever.contactExistsSync(contactInfo: ContactInfo): Boolean = contactInfo
    .let(::retrieveContactSync)
    .let { it != null }
