package com.talvario.drivewell.features.account.data.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.talvario.drivewell.common.util.DispatcherProviderImpl
import com.talvario.sdk.types.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/** P11-03: the user-profile app service refreshes the profile while logged in and resets it on logout. */
class UserProfileServiceImplTest {

    private class FakeProfileManager : ProfileManager {
        val calls = mutableListOf<String>()
        override fun getHasMobile(): Flow<Boolean> = emptyFlow()
        override fun getHasMobileSync(): Boolean = false
        override fun getMobileNumber(): Flow<String> = emptyFlow()
        override fun getProfile(): Flow<Profile> = emptyFlow()
        override fun isTagUser(): Flow<Boolean> = emptyFlow()
        override suspend fun refreshProfile() {
            calls += "refresh"
            // like the real refresh, it keeps collecting until the login state changes
            awaitCancellation()
        }
        override suspend fun resetProfile() {
            calls += "reset"
        }
    }

    private val lifecycle = object : Lifecycle() {
        override val currentState: State get() = State.RESUMED
        override fun addObserver(observer: LifecycleObserver) {}
        override fun removeObserver(observer: LifecycleObserver) {}
    }

    @Test
    fun followsTheLoginState() = runBlocking {
        val loggedIn = MutableStateFlow(false)
        val profiles = FakeProfileManager()
        val auth = object : AuthenticationManager {
            override fun isLoggedIn(): Flow<Boolean> = loggedIn
        }
        val job = launch(Dispatchers.Unconfined) {
            UserProfileServiceImpl(auth, profiles, lifecycle, DispatcherProviderImpl()).run()
        }
        loggedIn.value = true
        yield()
        loggedIn.value = false
        yield()
        job.cancel()
        assertEquals(listOf("reset", "refresh", "reset"), profiles.calls)
    }
}
