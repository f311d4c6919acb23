/*
 * Storage contract for SessionTokenEntity: suspend clear and insert calls, plus a Flow for
 * observing the stored entity.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SessionTokenDao {
   Object clear(Continuation<? super kotlin.Unit> continuation);

   Object insert(SessionTokenEntity entity, Continuation<? super kotlin.Unit> continuation);

   Flow<SessionTokenEntity> observe();
}
