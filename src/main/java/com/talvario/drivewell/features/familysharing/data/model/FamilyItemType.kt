package com.talvario.drivewell.features.familysharing.data.model

/** The rows of the family sharing details list: a member's data, or the sharing button. */
enum class FamilyItemType {
    USER_DATA,
    SHARING_BUTTON
}
