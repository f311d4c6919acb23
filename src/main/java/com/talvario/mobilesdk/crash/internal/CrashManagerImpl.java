/*
 * Exposes a CrashRepository through the CrashManager interface. The crash flow is read from the
 * repository once, at construction, and returned unchanged on every getCrashes call. refresh
 * forwards to the repository's suspending refresh.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class CrashManagerImpl implements CrashManager {
    private final CrashRepository crashRepository;

    private final Flow crashes;

    public CrashManagerImpl(CrashRepository crashRepository2) {
        Intrinsics.checkNotNullParameter(crashRepository2, "crashRepository");
        this.crashRepository = crashRepository2;
        this.crashes = crashRepository2.getCrashes();
    }

    @Override // com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
    public Flow getCrashes() {
        return this.crashes;
    }

    @Override // com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
    public Object refresh(Continuation<? super Unit> continuation) {
        Object refresh = this.crashRepository.refresh(continuation);
        // If the repository suspends, the COROUTINE_SUSPENDED marker is passed back so the caller
        // is resumed later. Any other return value is replaced with Unit.INSTANCE.
        return refresh == CoroutineSingletons.COROUTINE_SUSPENDED ? refresh : Unit.INSTANCE;
    }
}
