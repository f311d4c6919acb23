package com.talvario.sdk.internal.util

/**
 * The SDK levels of the app: compile, minimum and target.
 */
interface ApplicationInfoProvider {
    fun getCompileSdkVersion(): Int

    fun getMinSdkVersion(): Int

    fun getTargetSdkVersion(): Int
}
