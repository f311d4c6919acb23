/*
 * Builds a CrashAssistanceViewModel and checks two of its outputs in one run. A ConfigProvider
 * emits a config listing three menus in two rows, with phone-number collection disabled. A
 * settings service reports crash assist as enabled, and a LocationProvider emits a single
 * location. The test waits on moreItems for the first non-empty tile list and on currentLocation
 * for the first non-null value. Main is swapped for Unconfined before the model is built and
 * restored after each test, so the two calls must stay paired.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance

import android.content.Context
import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.data.service.LocationProvider
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.NavigatorImpl
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig.TabMenu
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistMoreItemsMapperImpl
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService
import com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsFragmentRoute
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Crash-assistance hub, the parts the hub's app test does not reach: a tile whose menu the configuration turns
 * off is left out, and the map follows the location once assist and card are on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashAssistanceViewModelTest {
    /**
     * Robolectric's application context, shared by the real MarketingMaterialsManager and the
     * more-items mapper built from it.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Restores the Main dispatcher that the test replaces, so later tests in the same process get
     * the normal one back.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aDisabledMenuHasNoTileAndTheMapFollowsTheLocation() = runBlocking {
        // This is set before the model is constructed, so work the model sends to Main runs at
        // once on the calling thread.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Three menus are listed. With phoneNumberCollection disabled, the assertions below expect
        // exactly one tile, the tips one, so crashAssist is expected to give no entry in
        // moreItems.
        val caConfig = CrashAssistConfig(
            screenItemsOrder = listOf(listOf(TabMenu.crashAssist), listOf(TabMenu.crashSceneTips, TabMenu.phoneNumberCollection)),
            phoneNumberCollection = CrashAssistConfig.PhoneNumberCollection(enabled = false),
        )
        val config = object : ConfigProvider<CrashAssistConfig> {
            override fun getConfig(): Flow<CrashAssistConfig> = flowOf(caConfig)
            override fun getConfigSynchronous() = caConfig
            override fun getConfigKey() = "crash_assist"
            override fun refreshConfig() {}
        }
        val settings = object : CrashAssistSettingsService {
            // Empty flows complete without a value, so these settings never push a change during
            // the test. Only isCrashAssistEnabled emits, and it emits true.
            override fun getShouldEnableCrashAssist(): Flow<Boolean> = flowOf()
            override fun getShouldRefreshAssistEnabled(): Flow<Unit> = flowOf()
            override fun getShouldStartPNCFlow(): Flow<Boolean> = flowOf()
            override fun isCrashAssistEnabled(): Flow<Boolean> = flowOf(true)
            override fun refreshAssistEnabled() {}
            override fun setCrashAssistEnabled(enabled: Boolean) {}
            override fun setShouldEnableCrashAssist(enabled: Boolean) {}
        }
        val materials = MarketingMaterialsManager(context)
        // The same coordinates are expected back as a LatLng at the end, so changing them here
        // means changing that assertion too.
        val location = Location("test").apply { latitude = 42.36; longitude = -71.06 }
        val locations = object : LocationProvider {
            override fun requestLocationUpdates(): Flow<LocationResult> = flowOf(LocationResult.create(listOf(location)))
        }
        // Answers null to every call. This works only while the analytics methods the model calls
        // return void or an object type, because a null for a primitive return type makes the
        // proxy throw.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLoggerComposeHelper::class.java)) { _, _, _ -> null }
            as AnalyticsLoggerComposeHelper
        val model = CrashAssistanceViewModel(SavedStateHandle(), settings, locations, config,
            NavigatorImpl(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)), analytics,
            CrashAssistMoreItemsMapperImpl(context, materials, config), materials)

        // The five-second limit turns a flow that never emits a matching value into a failure
        // instead of a hung run.
        withTimeout(5_000) {
            // first waits past empty lists until the mapper's result arrives. A flow that
            // completes without a non-empty list throws NoSuchElementException.
            val tiles = model.moreItems.first { it.isNotEmpty() }
            assertEquals(1, tiles.size)
            assertTrue(tiles[0].route is CrashAssistTipsFragmentRoute)
            assertEquals(LatLng(42.36, -71.06), model.currentLocation.first { it != null })
        }
    }
}
