/*
 * Dagger factory that produces ImpactUploaderImpl. Each get() takes one value from each of five
 * providers, casts each to its type and passes them to newInstance, which calls the
 * ImpactUploaderImpl constructor. A new uploader is built on every get(), and whether its
 * dependencies are shared depends on how the injected providers are scoped. The static create and
 * newInstance mirror the constructor for generated component code and for callers that already
 * hold the dependencies.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.util.internal.TimeProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactoryProvider implements Factory {
    private final Provider backoffPolicyProvider;
    private final Provider impactAlertApiProvider;
    private final Provider idProviderProvider;
    private final Provider installDtoProvider;
    private final Provider timeProviderProvider;

    /**
     * Parameter order (API, id, time, install, backoff) differs from the field declaration order,
     * and create uses this same order. Swapping two Provider arguments still compiles but fails
     * later in get().
     */
    public ServiceFactoryProvider(Provider impactAlertApiProvider, Provider idProviderProvider, Provider timeProviderProvider, Provider installDtoProvider, Provider backoffPolicyProvider) {
        this.impactAlertApiProvider = impactAlertApiProvider;
        this.idProviderProvider = idProviderProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.installDtoProvider = installDtoProvider;
        this.backoffPolicyProvider = backoffPolicyProvider;
    }

    public static ServiceFactoryProvider create(Provider impactAlertApiProvider, Provider idProviderProvider, Provider timeProviderProvider, Provider installDtoProvider, Provider backoffPolicyProvider) {
        return new ServiceFactoryProvider(impactAlertApiProvider, idProviderProvider, timeProviderProvider, installDtoProvider, backoffPolicyProvider);
    }

    public static ImpactUploaderImpl newInstance(ImpactAlertApi impactAlertApi, IdProvider idProvider, TimeProvider timeProvider, InstallDto installDto, CrashBackoffPolicy crashBackoffPolicy) {
        return new ImpactUploaderImpl(impactAlertApi, idProvider, timeProvider, installDto, crashBackoffPolicy);
    }

    @Override
    public ImpactUploaderImpl get() {
        // Raw Providers return Object, so a provider bound to the wrong type fails at these casts
        // with a ClassCastException instead of at compile time.
        ImpactAlertApi impactAlertApi = (ImpactAlertApi) impactAlertApiProvider.get();
        IdProvider idProvider = (IdProvider) idProviderProvider.get();
        TimeProvider timeProvider = (TimeProvider) timeProviderProvider.get();
        InstallDto installDto = (InstallDto) installDtoProvider.get();
        CrashBackoffPolicy crashBackoffPolicy = (CrashBackoffPolicy) backoffPolicyProvider.get();
        return newInstance(impactAlertApi, idProvider, timeProvider, installDto, crashBackoffPolicy);
    }
}
