package com.talvario.drivewell.features.account.data.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.talvario.sdk.UserManager
import com.talvario.sdk.internal.user.UserManagerInterface
import com.talvario.sdk.types.Profile
import io.reactivex.Observer
import io.reactivex.disposables.Disposables
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.talvario.sdk.internal.profile.ProfileManager as SdkProfileManager

/** P11-02: the profile follows the SDK's profile answers while refreshing and is cleared on reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileManagerImplTest {

    @Test
    fun refreshFollowsTheSdkProfileAndResetClearsIt() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val profile = Profile().apply { mobile = "5550100"; tagUser = true }
        // The SDK side of the facade: getProfile answers with the stored profile.
        val profiles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SdkProfileManager::class.java)) { _, method, args ->
            if (method.name == "getProfile" && args.size == 2) {
                @Suppress("UNCHECKED_CAST")
                val observer = args[1] as Observer<Profile>
                observer.onSubscribe(Disposables.empty())
                observer.onNext(profile)
            }
            null
        } as SdkProfileManager
        UserManager::class.java.getDeclaredMethod("attach", Context::class.java, UserManagerInterface::class.java, SdkProfileManager::class.java)
            .apply { isAccessible = true }
            .invoke(null, context, null, profiles)

        val manager = ProfileManagerImpl { UserManager.get(context) }
        assertFalse(manager.getHasMobileSync())
        val refresh = launch(Dispatchers.Default) { manager.refreshProfile() }
        withTimeout(5000) {
            assertEquals("5550100", manager.getMobileNumber().first())
            assertTrue(manager.getHasMobile().first())
            assertEquals(true, manager.isTagUser().first())
        }
        assertTrue(manager.getHasMobileSync())
        refresh.cancel()

        manager.resetProfile()
        assertNull(manager.getProfile().first())
        assertFalse(manager.getHasMobileSync())
    }
}
