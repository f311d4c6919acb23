/*
 * Static access point to the core dependency graph. setComponent stores a CoreComponent in a
 * static field, and every getter reads it through requireComponent. requireComponent throws
 * IllegalStateException until setComponent has run, so initialization must come first. Each getter
 * forwards to one CoreComponent accessor, and several getter names differ from the type they
 * return.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.Context;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

public final class CoreFacade {
    public static final CoreFacade INSTANCE = new CoreFacade();
    /**
     * Shared by all callers; a second setComponent call replaces the component for every later
     * getter.
     */
    private static CoreComponent component;

    private CoreFacade() {
    }

    private final CoreComponent requireComponent() {
        // Reading into a local makes the null check and the return use the same value.
        CoreComponent coreComponent = component;
        if (coreComponent != null) {
            return coreComponent;
        }
        throw new IllegalStateException("CmtCore is not initialized.".toString());
    }

    public final CmtCoreConfiguration getConfiguration() {
        return requireComponent().getConfiguration();
    }

    public final ApiLogger getLogger(String tag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        // A new logger is created on each call from the component's event logger factory; a null
        // tag throws first.
        return requireComponent().getEventLogger().createLogger(tag);
    }

    public final EventSender getAuthentication() {
        return requireComponent().getEventSender();
    }

    public final EventFlowSource getAppInfo() {
        return requireComponent().getEventFlowSource();
    }

    public final Context getContext2() {
        return requireComponent().getContext();
    }

    public final SessionFlowSource getSessionPreferences() {
        return requireComponent().getSessionFlowSource();
    }

    public final InstallDto getDeviceInfo() {
        return requireComponent().getInstallDto();
    }

    public final SdkVersions getSdkVersions() {
        // The cast assumes the component's config store is a SdkVersions; any other type throws
        // ClassCastException.
        return (SdkVersions) requireComponent().getConfigStore();
    }

    public final RemoteLoggerFactory getApiLoggerFactory() {
        return requireComponent().getRemoteLoggerFactory();
    }

    public final IdProvider getAppEvents() {
        return requireComponent().getIdProvider();
    }

    public final DiagnosticLogger getLoggerComponent() {
        return requireComponent().getDiagnosticLogger();
    }

    public final void setComponent(CoreComponent coreComponent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coreComponent, "component");
        component = coreComponent;
    }
}
