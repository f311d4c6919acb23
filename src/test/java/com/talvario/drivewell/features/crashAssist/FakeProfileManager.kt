package com.talvario.drivewell.features.crashAssist

import com.talvario.drivewell.features.account.data.service.ProfileManager
import com.talvario.sdk.types.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The signed-in user's profile as crash assistance reads it: whether a mobile number is on file, and a tag user. */
class FakeProfileManager(
    private val hasMobile: Boolean,
    private val mobileNumber: String = "",
    private val tagUser: Boolean = false,
) : ProfileManager {
    override fun getHasMobile(): Flow<Boolean> = flowOf(hasMobile)
    override fun getHasMobileSync() = hasMobile
    override fun getMobileNumber(): Flow<String> = flowOf(mobileNumber)
    override fun getProfile(): Flow<Profile> = flowOf()
    override fun isTagUser(): Flow<Boolean> = flowOf(tagUser)
    override suspend fun refreshProfile() {}
    override suspend fun resetProfile() {}
}
