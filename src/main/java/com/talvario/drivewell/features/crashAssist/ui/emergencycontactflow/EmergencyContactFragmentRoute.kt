/*
 * Serializable navigation route that identifies the emergency contact screen by the name passed to
 * FragmentRoute.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow

import com.talvario.drivewell.common.navigation.FragmentRoute
import kotlinx.serialization.Serializable

@Serializable
class EmergencyContactFragmentRoute : FragmentRoute("EmergencyContactScreen")
