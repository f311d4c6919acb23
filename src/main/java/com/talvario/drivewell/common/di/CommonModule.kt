/*
 * Wires shared services into the Hilt singleton graph. Binding methods map each service interface
 * to its implementation, and companion providers build platform objects and four named coroutine
 * scopes. Each scope combines a dispatcher from the DispatcherProvider bound here with a
 * CoroutineName and a logging exception handler. No provider here is scoped, so Dagger creates a
 * fresh instance for every injection point.
 */
package com.talvario.drivewell.common.di

import android.content.Context
import android.location.Geocoder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.service.AppServicesLauncher
import com.talvario.drivewell.common.data.service.AppServicesLauncherImpl
import com.talvario.drivewell.common.data.service.GeoPhoneService
import com.talvario.drivewell.common.data.service.GeoPhoneServiceImpl
import com.talvario.drivewell.common.data.service.GeocodeManager
import com.talvario.drivewell.common.data.service.GeocodeManagerImpl
import com.talvario.drivewell.common.data.service.ImageDownloadService
import com.talvario.drivewell.common.data.service.ImageDownloadServiceImpl
import com.talvario.drivewell.common.di.qualifier.AnalyticsScope
import com.talvario.drivewell.common.di.qualifier.ApplicationLifecycle
import com.talvario.drivewell.common.di.qualifier.GeocoderScope
import com.talvario.drivewell.common.di.qualifier.NavigatorScope
import com.talvario.drivewell.common.di.qualifier.QCommonAppServicesLauncher
import com.talvario.drivewell.common.di.qualifier.SharingScope
import com.talvario.drivewell.common.driver.ConfigsUpdateDriver
import com.talvario.drivewell.common.driver.ConfigsUpdateDriverImpl
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.common.util.DispatcherProviderImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
abstract class CommonModule {

    /**
     * Consumers must ask for AppServicesLauncher with this qualifier, because an unqualified
     * request does not match this binding.
     */
    @QCommonAppServicesLauncher
    @Binds
    abstract fun bindAppServicesLauncher(appServicesLauncher: AppServicesLauncherImpl): AppServicesLauncher

    @Binds
    abstract fun bindImageDownloadService(imageDownloadService: ImageDownloadServiceImpl): ImageDownloadService

    @Binds
    abstract fun bindGeoPhoneService(geoPhoneService: GeoPhoneServiceImpl): GeoPhoneService

    @Binds
    abstract fun bindDispatcherProvider(dispatcherProvider: DispatcherProviderImpl): DispatcherProvider

    @Binds
    abstract fun bindConfigProvidersUpdateDriver(driver: ConfigsUpdateDriverImpl): ConfigsUpdateDriver

    companion object {
        /**
         * Works like a binding from GeocodeManagerImpl to GeocodeManager: Dagger builds the
         * implementation and this method returns it unchanged.
         */
        @Provides
        fun provideGeocodeManager(impl: GeocodeManagerImpl): GeocodeManager = impl

        @Provides
        fun provideMarketingMaterialsManager(@ApplicationContext context: Context) =
            MarketingMaterialsManager.get(context)

        /**
         * The context holds no Job, so the CoroutineScope factory adds a plain Job. An uncaught
         * failure in one coroutine therefore cancels the whole scope, and the handler only logs
         * it. Each injection gets its own scope and its own Job.
         */
        @Provides
        @AnalyticsScope
        fun provideAnalyticsScope(dispatcherProvider: DispatcherProvider): CoroutineScope =
            dispatcherProvider.default
                .plus(CoroutineName("AnalyticsScope"))
                .plus(AnalyticsScopeExceptionHandler())
                .let { CoroutineScope(it) }

        /**
         * Built the same way as the analytics scope, but on the io dispatcher and with its own
         * name and handler, so its failures are logged under the SharingScope tag.
         */
        @Provides
        @SharingScope
        fun provideSharingScope(dispatcherProvider: DispatcherProvider): CoroutineScope = dispatcherProvider.io
            .plus(CoroutineName("SharingScope"))
            .plus(SharingScopeExceptionHandler())
            .let { CoroutineScope(it) }

        /**
         * Runs on the io dispatcher, and GeocoderScopeExceptionHandler logs any uncaught failure.
         */
        @Provides
        @GeocoderScope
        fun provideGeocoderScope(dispatcherProvider: DispatcherProvider): CoroutineScope = dispatcherProvider.io
            .plus(CoroutineName("GeocoderScope"))
            .plus(GeocoderScopeExceptionHandler())
            .let { CoroutineScope(it) }

        @Provides
        @NavigatorScope
        fun provideNavigatorScope(dispatcherProvider: DispatcherProvider): CoroutineScope = dispatcherProvider.default
            .plus(CoroutineName("NavigatorScope"))
            .plus(NavigatorScopeExceptionHandler())
            .let { CoroutineScope(it) }

        @Provides
        @ApplicationLifecycle
        fun provideApplicationLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

        /**
         * Locale.getDefault() is read each time a Geocoder is built, so a later locale change
         * affects only new instances.
         */
        @Provides
        fun provideGeoCoder(@ApplicationContext context: Context) = Geocoder(context, Locale.getDefault())
    }
}
