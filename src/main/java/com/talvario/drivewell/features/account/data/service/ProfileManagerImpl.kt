/*
 * Keeps the latest user profile in a state flow that starts as null. refreshProfile fills it from
 * the SDK's profile flow, and the getters build derived flows and one synchronous check on that
 * state.
 */
package com.talvario.drivewell.features.account.data.service

import com.talvario.drivewell.features.account.util.profileAsFlow
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import dagger.Lazy

class ProfileManagerImpl(
    private val userManager: Lazy<UserManager>,
) : ProfileManager {

    private val _profile = MutableStateFlow<Profile?>(null)
    override fun getProfile(): Flow<Profile?> = _profile

    /**
     * Reads the current state synchronously through the replay cache; a null profile, null mobile
     * or blank mobile all give false.
     */
    override fun getHasMobileSync(): Boolean =
        _profile.replayCache.firstOrNull()?.mobile?.isNotBlank() == true

    /**
     * These derived flows drop null, so after resetProfile they emit nothing until a profile
     * arrives again.
     */
    override fun isTagUser(): Flow<Boolean?> = getProfile().filterNotNull().map { it.tagUser }
    override fun getHasMobile(): Flow<Boolean> = getProfile().filterNotNull().map { !it.mobile.isNullOrBlank() }
    override fun getMobileNumber(): Flow<String?> = getProfile().filterNotNull().map { it.mobile }

    override suspend fun refreshProfile() {
        // Suspends for as long as the SDK flow keeps emitting, so the caller must cancel it to
        // stop mirroring updates.
        userManager.get().profileAsFlow().collectLatest { _profile.emit(it) }
    }

    override suspend fun resetProfile() {
        _profile.emit(null)
    }
}
