package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

/**
 * Roadside service data source: observeByType returns a Flow for one type string, and refresh is a
 * suspending call that completes with Unit.
 */
public interface RoadsideServiceRepository {
    public abstract Flow observeByType(String type);

    public abstract Object refresh(Continuation<? super Unit> continuation);
}
