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
    override val profile: Flow<Profile?> = _profile

    /**
     * Reads the current value without suspending; a null profile or a blank number gives false.
     */
    override val hasMobileSync: Boolean
        get() = _profile.replayCache.firstOrNull()?.mobile?.isNotBlank() == true

    /**
     * filterNotNull keeps these flows silent while the profile is reset to null.
     */
    override val isTagUser: Flow<Boolean?> = profile.filterNotNull().map { it.tagUser }
    override val hasMobile: Flow<Boolean> = profile.filterNotNull().map { !it.mobile.isNullOrBlank() }
    override val mobileNumber: Flow<String?> = profile.filterNotNull().map { it.mobile }

    /**
     * Suspends until the upstream flow completes or the caller is cancelled.
     */
    override suspend fun refreshProfile() {
        userManager.get().profileAsFlow().collectLatest { _profile.emit(it) }
    }

    override suspend fun resetProfile() {
        _profile.emit(null)
    }
}
