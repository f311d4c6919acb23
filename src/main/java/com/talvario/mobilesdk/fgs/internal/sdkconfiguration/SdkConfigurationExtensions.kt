package com.talvario.mobilesdk.fgs.internal.sdkconfiguration

// Kotlin access to the readers of SdkConfigurationExtensionsKt.

internal val Map<String, Any?>.alwaysForegound: Boolean
    get() = SdkConfigurationExtensionsKt.getAlwaysForegound(this)

internal val Map<String, Any?>.autoExitProcess: Boolean
    get() = SdkConfigurationExtensionsKt.getAutoExitProcess(this)
