/*
 * Checks three app-state wrappers directly against Robolectric shadows. It covers the battery
 * restriction's order of precedence, and the standby bucket's mapping and choice of implementation
 * by API level. It also covers the foreground flag read from a lifecycle. The shadows are changed
 * between reads of the same wrapper, and the following assertions show each read taking the new
 * state.
 */
package com.talvario.mobilesdk.appstate

import android.app.ActivityManager
import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.talvario.mobilesdk.appstate.internal.appstandby.AppStandbyBucketModule
import com.talvario.mobilesdk.appstate.internal.appstandby.AppStandbyBucketWrapperImpl
import com.talvario.mobilesdk.appstate.internal.appstandby.AppStandbyBucketWrapperPreApi28
import com.talvario.mobilesdk.appstate.internal.batteryrestriction.BatteryRestrictionWrapperImpl
import com.talvario.mobilesdk.appstate.internal.foreground.ForegroundStateWrapperImpl
import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucket
import com.talvario.mobilesdk.appstate.tminternal.batteryrestriction.BatteryRestrictionState
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app-state wrappers over the system services and the process lifecycle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStateWrappersTest {

    /**
     * All services come from this application, so shadowOf changes reach the wrappers built from
     * them.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * One flag answers every version check, so true selects each newer-API branch and false none
     * of them.
     */
    private fun buildVersion(api28: Boolean) = object : BuildVersion {
        override fun isAndroid28OrNewer() = api28
        override fun isAndroid29OrNewer() = api28
        override fun isAndroid30OrNewer() = api28
        override fun isAndroid31OrNewer() = api28
        override fun isAndroid33OrNewer() = api28
        override fun isAndroid34OrNewer() = api28
    }

    @Test
    fun batteryRestrictionPrefersBackgroundRestriction() {
        val powerManager = context.getSystemService(PowerManager::class.java)
        val activityManager = context.getSystemService(ActivityManager::class.java)
        // Built once; each read of state below reflects the shadow changes made before it.
        val wrapper = BatteryRestrictionWrapperImpl(buildVersion(true), powerManager, activityManager, context)
        // With nothing set, the package is not ignoring battery optimizations, which reads as
        // Optimized.
        assertEquals(BatteryRestrictionState.Optimized, wrapper.state)
        shadowOf(powerManager).setIgnoringBatteryOptimizations(context.packageName, true)
        assertEquals(BatteryRestrictionState.Unoptimized, wrapper.state)
        // The ignore-optimizations flag is still set, yet background restriction wins over it.
        shadowOf(activityManager).setBackgroundRestricted(true)
        assertEquals(BatteryRestrictionState.BackgroundRestricted, wrapper.state)
        // Below API 28 the background restriction cannot be read.
        assertEquals(BatteryRestrictionState.Unoptimized,
            BatteryRestrictionWrapperImpl(buildVersion(false), powerManager, activityManager, context).state)
    }

    @Test
    fun standbyBucketIsReadFromApi28AndUnknownBucketsAreKept() {
        val usageStatsManager = context.getSystemService(UsageStatsManager::class.java)
        // Passes both implementations as providers; the module's choice by the API flag decides
        // which one answers.
        val choose = { api28: Boolean ->
            AppStandbyBucketModule.INSTANCE.getAppStandbyBucketWrapper(buildVersion(api28),
                Provider { AppStandbyBucketWrapperImpl(usageStatsManager) }, Provider { AppStandbyBucketWrapperPreApi28() })
        }
        shadowOf(usageStatsManager).setCurrentAppStandbyBucket(UsageStatsManager.STANDBY_BUCKET_RARE)
        // The framework's rare bucket maps to the named Rare value.
        assertEquals(AppStandbyBucket.Rare, choose(true).currentBucket)
        shadowOf(usageStatsManager).setCurrentAppStandbyBucket(7)
        // A bucket value with no named mapping is kept as Other with its raw number.
        assertEquals(AppStandbyBucket.Other(7), choose(true).currentBucket)
        // With the flag false, PreAndroid28 comes back whatever the shadowed bucket is.
        assertEquals(AppStandbyBucket.PreAndroid28, choose(false).currentBucket)
    }

    @Test
    fun foregroundFollowsTheProcessLifecycleFromResumed() = runBlocking {
        val owner = object : LifecycleOwner {
            // createUnsafe allows setting the state off the main thread, which this test does.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val wrapper = ForegroundStateWrapperImpl(owner.registry)
        owner.registry.currentState = Lifecycle.State.STARTED
        // STARTED is not enough: the flag is true only once the lifecycle is RESUMED, and each
        // first() reads a fresh flow's current value.
        assertEquals(false, wrapper.observeForegroundState().first())
        owner.registry.currentState = Lifecycle.State.RESUMED
        assertEquals(true, wrapper.observeForegroundState().first())
    }
}
