/*
 * One family list entry: its type, an optional profile and optional button settings.
 */
package com.talvario.drivewell.features.familysharing.data.model

data class FamilyItem(
    val type: FamilyItemType,
    val profile: MemberProfile?,
    val buttonLabel: String = "",
    val buttonMode: FamilySharingButtonMode? = null,
)
