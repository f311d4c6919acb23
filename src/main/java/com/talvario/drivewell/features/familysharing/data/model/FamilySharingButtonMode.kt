package com.talvario.drivewell.features.familysharing.data.model

/** What the sharing button of the details list opens: the start or the stop sharing dialog. */
enum class FamilySharingButtonMode {
    LAUNCH_START_SHARING_DIALOG,
    LAUNCH_STOP_SHARING_DIALOG
}
