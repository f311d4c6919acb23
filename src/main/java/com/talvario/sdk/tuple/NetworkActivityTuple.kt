package com.talvario.sdk.tuple

/**
 * The phone's network activity, written only while phone logging is on.
 */
class NetworkActivityTuple : WritableTuple("network_activity")
