/*
 * A serializable navigation route whose companion factory supplies the fixed path that registers
 * and starts the add-contact screen.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow

import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
class AddContactToDeviceRoute : Route(Companion) {
    companion object : Route.Factory<AddContactToDeviceRoute>() {
        override val path: String = "AddContactToDevice"
    }
}
