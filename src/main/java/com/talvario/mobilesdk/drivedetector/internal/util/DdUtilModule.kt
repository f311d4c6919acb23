/*
 * Declares how utility dependencies are obtained: the age formatter interface maps to its
 * implementation, and a scope tagged with GlobalScope resolves to kotlinx GlobalScope.
 */
package com.talvario.mobilesdk.drivedetector.internal.util

import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatterImpl
import kotlinx.coroutines.CoroutineScope

abstract class DdUtilModule {

    abstract fun bindAgeFormatter(formatter: AgeFormatterImpl): AgeFormatter

    companion object {

        @GlobalScope
        fun provideGlobalScope(): CoroutineScope = kotlinx.coroutines.GlobalScope
    }

    annotation class GlobalScope
}
