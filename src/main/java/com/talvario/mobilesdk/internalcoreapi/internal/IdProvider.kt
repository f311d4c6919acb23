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

    // The modules that use this interface read the same flow and check under these names.

    fun sessionInfoFlow(): Flow<CmtSessionInfo?> = sessionInfo

    fun observeSessionInfo(): Flow<CmtSessionInfo?> = sessionInfo

    fun observe(): Flow<CmtSessionInfo?> = sessionInfo

    fun observeId(): Flow<CmtSessionInfo?> = sessionInfo

    fun setSessionInfo(info: CmtSessionInfo?): CmtSessionInfo = requireSessionInfo(info)

    fun updateSessionInfo(info: CmtSessionInfo?): CmtSessionInfo = requireSessionInfo(info)

    fun resolve(info: CmtSessionInfo?): CmtSessionInfo = requireSessionInfo(info)
}
