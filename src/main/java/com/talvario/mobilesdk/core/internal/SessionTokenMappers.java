/*
 * Converts a session token to its stored entity and back. It also maps a token to the session
 * state callers observe.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SessionTokenMappers {
    public static final SessionTokenEntity toEntity(SessionToken sessionToken) {
        Intrinsics.checkNotNullParameter(sessionToken, "<this>");
        // The id is the entity's default, 1, so the single session row is always replaced. Only
        // the five fields after it come from the token.
        return new SessionTokenEntity(1L, sessionToken.getSessionKey(), sessionToken.getTokenValue(), sessionToken.getUserKey(), sessionToken.getShortId(), sessionToken.getExtraFieldsView());
    }

    public static final SessionToken toSessionToken(SessionTokenEntity sessionTokenEntity) {
        if (sessionTokenEntity == null) {
            // A missing row maps to a null token rather than failing.
            return null;
        }
        // Reads the alias getters in the same order toEntity wrote them: session key, token value,
        // user key, short id, extra fields.
        return new SessionToken(sessionTokenEntity.getSessionIdAlias(), sessionTokenEntity.getRefreshTokenAlias(), sessionTokenEntity.getUserIdAlias(), sessionTokenEntity.getShortUserIdAlias(), sessionTokenEntity.getExtraFieldsAlias());
    }

    public static final SessionState toValidSession(SessionToken sessionToken) {
        // A null token becomes the logged-out marker. Otherwise ValidSession keeps the session
        // key, user key, short id and extras, but not the token value.
        return sessionToken != null ? new ValidSession(sessionToken.getSessionKey(), sessionToken.getUserKey(), sessionToken.getShortId(), sessionToken.getExtraFieldsView()) : LoggedOutMarker.INSTANCE;
    }
}
