package com.talvario.mobilesdk.fgs.internal.sdkconfiguration

// Kotlin access to the readers of SdkConfigurationExtensionsKt.

val Map<String, Any?>.alwaysForegound: Boolean
    get() = SdkConfigurationExtensionsKt.getAlwaysForegound(this)

val Map<String, Any?>.autoExitProcess: Boolean
    get() = SdkConfigurationExtensionsKt.getAutoExitProcess(this)
