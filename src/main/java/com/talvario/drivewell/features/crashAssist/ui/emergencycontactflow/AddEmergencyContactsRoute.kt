/*
 * Declares a serializable navigation route for adding emergency contacts; its companion object,
 * passed to the Route constructor, supplies the path.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
class AddEmergencyContactsRoute : Route(AddEmergencyContactsRoute) {

    companion object : Factory<AddEmergencyContactsRoute>() {
        override val path = "AddEmergencyContact"
    }
}
