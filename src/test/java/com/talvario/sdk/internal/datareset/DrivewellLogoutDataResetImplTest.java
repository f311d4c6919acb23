/*
 * Checks the log-out data reset against an authentication proxy whose getState flow emits LoggedIn
 * and then LoggedOut twice. The phone-only Wi-Fi suppressor is a dynamic proxy that counts its
 * clear calls. The cache clearer throws whenever it is called. The reset is started in an
 * unconfined coroutine scope, and the test relies on the finite flow being collected before runIn
 * returns. It expects one suppressor clear per LoggedOut, and empty preferences at the end.
 */
package com.talvario.sdk.internal.datareset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState;
import com.talvario.sdk.OkHttpClientCacheClearer;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each log-out clears the SDK's preferences and the phone-only Wi-Fi state, even when a cache can't be cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrivewellLogoutDataResetImplTest {

    @Test
    public void loggedOutClearsThePreferencesAndTheSuppressorDespiteAFailingCache() {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("logout_reset_test", Context.MODE_PRIVATE);
        // A stored value makes the final emptiness check prove that a clear happened, rather than
        // passing on a file that was empty from the start.
        prefs.edit().putString("user_key", "x").apply();
        AtomicInteger suppressorCleared = new AtomicInteger();
        // Boolean methods answer false and every other method answers null. Only the name "clear"
        // is counted.
        PhoneOnlyWiFiSuppressor suppressor = (PhoneOnlyWiFiSuppressor) Proxy.newProxyInstance(PhoneOnlyWiFiSuppressor.class.getClassLoader(),
                new Class<?>[]{PhoneOnlyWiFiSuppressor.class}, (proxy, method, args) -> {
                    if (method.getName().equals("clear")) suppressorCleared.incrementAndGet();
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // This clearer throws on each call, so both assertions hold only if the reset carries on
        // past a cache failure.
        OkHttpClientCacheClearer failingCache = () -> {
            throw new IllegalStateException("cache dir gone");
        };
        // Logged in, then out twice: the reset runs for each log-out only.
        AuthenticationManager auth = (AuthenticationManager) Proxy.newProxyInstance(AuthenticationManager.class.getClassLoader(),
                new Class<?>[]{AuthenticationManager.class}, (proxy, method, args) -> method.getName().equals("getState")
                        ? FlowKt.flowOf(new AuthenticationState.LoggedIn("u-1", 42L, java.util.Collections.emptyMap()), AuthenticationState.LoggedOut.INSTANCE, AuthenticationState.LoggedOut.INSTANCE)
                        : null);
        DrivewellLogoutDataResetImpl reset = new DrivewellLogoutDataResetImpl(auth,
                new PassThruRequester(context, null, null), prefs, failingCache, suppressor);

        // With the unconfined dispatcher, collection starts on the calling thread instead of being
        // queued, which the assertions right after this call depend on.
        reset.runIn(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));

        // The count is two, not three, so the LoggedIn state at the head of the flow must not
        // trigger a clear.
        assertEquals(2, suppressorCleared.get());
        assertTrue(prefs.getAll().isEmpty());
    }
}
