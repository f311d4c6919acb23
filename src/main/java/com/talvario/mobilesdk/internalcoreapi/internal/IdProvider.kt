package com.talvario.mobilesdk.internalcoreapi.internal

import kotlinx.coroutines.flow.Flow

/**
 * Gives the other SDK modules the identity of the signed-in driver: the device id and the driver
 * (user) id of the current session, or null while nobody is signed in.
 */
interface IdProvider {

    /**
     * Emits the current session info, and again whenever the session changes; null while logged
     * out.
     */
    val sessionInfo: Flow<CmtSessionInfo?>

    /**
     * Returns the given session info, or throws NotAuthenticatedError when it is null.
     */
    fun requireSessionInfo(info: CmtSessionInfo?): CmtSessionInfo
}
