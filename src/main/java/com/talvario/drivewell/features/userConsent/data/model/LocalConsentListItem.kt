/*
 * One row of a consent list, holding its display text, link, version data and the user's choice.
 * Only userChoice and consentApiId can be reassigned after creation.
 */
package com.talvario.drivewell.features.userConsent.data.model

data class LocalConsentListItem(
    val isHeader: Boolean,
    val consentTitle: String,
    val consentId: String,
    val consentURL: String,
    val consentServerContent: String,
    var userChoice: ConsentUserState,
    var consentApiId: String,
    val isMandatory: Boolean,
    val consentVersion: String,
    val consentVersionCreatedDate: String
)
