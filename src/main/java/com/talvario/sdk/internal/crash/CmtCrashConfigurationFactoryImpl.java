/*
 * Builds a CrashConfiguration whose only input is the endpoint taken from the injected
 * ServiceConfiguration.
 */
package com.talvario.sdk.internal.crash;

import com.talvario.mobilesdk.crash.internal.CrashConfiguration;
import com.talvario.sdk.types.ServiceConfiguration;

public final class CmtCrashConfigurationFactoryImpl implements CmtCrashConfigurationFactory {
    private final ServiceConfiguration serviceConfiguration;

    public CmtCrashConfigurationFactoryImpl(ServiceConfiguration serviceConfiguration) {
        this.serviceConfiguration = serviceConfiguration;
    }

    @Override // com.talvario.sdk.internal.crash.CmtCrashConfigurationFactory
    public CrashConfiguration create() {
        // The endpoint is read on each create() call rather than cached in the constructor.
        String endpoint = this.serviceConfiguration.getEndpoint();
        return new CrashConfiguration(endpoint);
    }
}
