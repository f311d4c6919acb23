package com.talvario.drivewell.groups

/**
 * The server refused a member's drives because sharing them is switched off (HTTP 403).
 */
class SharingDrivesDisabledException :
    GroupException(GroupNetworkManager.SHARING_DISABLED_HTTP_STATUS_CODE, "Drive sharing disabled")
