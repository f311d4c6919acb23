/*
 * Abstract factory whose three methods turn session implementations into the interfaces that
 * consumers depend on: an auth API, an event sender and a token store.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.session.Session;
import com.talvario.mobilesdk.core.internal.session.SessionActivatorImpl;

public abstract class SessionComponentFactory {
   public abstract SessionEventSource createAuthApi(SessionTokenRepositoryImpl repository);

   public abstract EventSender createSessionActivator(SessionActivatorImpl activator);

   public abstract SessionRepository createTokenStore(Session session);
}
