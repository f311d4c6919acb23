package com.talvario.drivewell.groups

/**
 * The server refused a member's last location because sharing it is switched off (HTTP 403).
 */
class SharingLocationDisabledException :
    GroupException(GroupNetworkManager.SHARING_DISABLED_HTTP_STATUS_CODE, "Location sharing disabled")
