/*
 * Binds the sync configuration implementation to its interface and exposes the SDK configuration
 * carried inside CmtFgs.Configuration.
 */
package com.talvario.mobilesdk.fgs.internal.sdkconfiguration

import com.talvario.mobilesdk.fgs.tminternal.CmtFgs
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration

internal abstract class FgsConfigurationModule {

    abstract fun bindSyncSdkConfiguration(configuration: SyncSdkConfigurationImpl): SyncSdkConfiguration

    companion object {
        fun provideSdkConfiguration(fgsConfiguration: CmtFgs.Configuration): CmtFgsSdkConfiguration =
            fgsConfiguration.sdkConfiguration
    }
}
