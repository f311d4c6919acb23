package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

public interface SessionTokenDao {
   /**
    * clear and insert suspend; observe returns at once without suspending.
    */
   Object clear(Continuation<? super U4.r_2> continuation);

   Object insert(SessionTokenEntity entity, Continuation<? super U4.r_2> continuation);

   h_2 observe();
}
