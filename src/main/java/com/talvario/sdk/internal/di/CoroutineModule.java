package com.talvario.sdk.internal.di;

import com.talvario.sdk.util.Dispatchers;
import com.talvario.sdk.util.DispatchersImpl;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScopeKt;
import app.sensor.SensorHelpers;

/**
 * The constructor is private, so INSTANCE is the only CoroutineModule.
 */
public final class CoroutineModule {
    public static final CoroutineModule INSTANCE = new CoroutineModule();

    private CoroutineModule() {
    }

    public final Dispatchers provideDispatchers() {
        return new DispatchersImpl();
    }

    /**
     * A new scope object is built on every call, from a new Job() plus the
     * default dispatcher.
     */
    public final CoroutineScope provideCoroutineScope(Dispatchers dispatchers) {
        SensorHelpers.checkParameterNotNull(dispatchers, "dispatchers");
        return CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(dispatchers.getDefault()));
    }

    // Fully qualified: the GlobalScope annotation of this package shares the simple name.
    @GlobalScope
    public final CoroutineScope provideGlobalScope() {
        // GlobalScope has no parent job and lives for the whole process. Work launched here is
        // outside the provideCoroutineScope scopes.
        return kotlinx.coroutines.GlobalScope.INSTANCE;
    }
}
