package com.talvario.mobilesdk.crash.internal;

import kotlin.jvm.internal.Intrinsics;

public final class CrashComponentHolder {

    private static CrashComponent component;
    public static final CrashComponentHolder INSTANCE = new CrashComponentHolder();

    /**
     * Fails through Intrinsics when setInjector has not run. The throw null keeps the compiler
     * satisfied, and it still throws if the helper returns.
     */
    public static final CrashSettingsRefreshable getCrashConfig() {
        CrashComponent component = CrashComponentHolder.component;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        return component.getCrashConfig();
    }

    public final void setInjector(CrashComponent injector) {
        component = injector;
    }

    private CrashComponentHolder() {}

    // No-op: the component is kept as is.
    public static void reset() {}
}
