/*
 * Declares six factory methods, each taking an InitAwait wrapper and returning the core-facing
 * type it is exposed as, such as AppInfoManager, AuthenticationManager or IdProvider. Go by the
 * parameter and return types rather than the method names; createTripManager, for instance,
 * returns a SessionRepository.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;

public interface CoreComponentFactories {
    AppInfoManager createAppInfoManager(InitAwaitAppInfoManager initAwaitAppInfoManager);

    AuthenticationManager createAuthenticationManager(InitAwaitAuthenticationManager initAwaitAuthenticationManager);

    SessionRepository createTripManager(InitAwaitSessionManager initAwaitSessionManager);

    EventFlowSource createSessionManager(InitAwaitAuthUserProfileManager initAwaitAuthUserProfileManager);

    EventSender createDeviceManager(InitAwaitSessionActivator initAwaitSessionActivator);

    IdProvider createLoggerComponent(InitAwaitCmtIdProvider initAwaitIdProvider);
}
