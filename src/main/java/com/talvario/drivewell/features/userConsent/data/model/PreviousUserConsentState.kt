/*
 * Records a list row's adapter position with the user's earlier and current consent choices.
 */
package com.talvario.drivewell.features.userConsent.data.model

data class PreviousUserConsentState(
    val adapterPosition: Int,
    var previousUserChoice: ConsentUserState,
    var currentUserChoice: ConsentUserState
)
