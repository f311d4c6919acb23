/*
 * Request body giving the mobile number of the contact to remove.
 */
package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ECFRemoveContactBody(
    val mobile: String? = null,
)
