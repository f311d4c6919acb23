package com.talvario.drivewell.features.account.data.service

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.talvario.sdk.UserManager
import com.talvario.sdk.internal.profile.ProfileManager
import com.talvario.sdk.internal.user.UserManagerInterface
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P11-01: the login state follows the user id that the SDK's user manager reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthenticationManagerImplTest {

    @Test
    fun loggedInWhileTheUserIdIsPositive() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val userIds = BehaviorSubject.createDefault(0L)
        // The SDK side of the facade (Sdk.init attaches it): only subscribe is used here.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserManagerInterface::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "subscribe") userIds.subscribe(args[0] as Observer<Long>)
            null
        } as UserManagerInterface
        UserManager::class.java.getDeclaredMethod("attach", Context::class.java, UserManagerInterface::class.java, ProfileManager::class.java)
            .apply { isAccessible = true }
            .invoke(null, context, users, null)

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val auth = AuthenticationManagerImpl(scope) { UserManager.get(context) }
        withTimeout(5000) {
            assertFalse(auth.isLoggedIn().first())
            userIds.onNext(42L)
            assertTrue(auth.isLoggedIn().first { it })
            userIds.onNext(0L)
            assertFalse(auth.isLoggedIn().first { !it })
        }
        scope.cancel()
    }
}
