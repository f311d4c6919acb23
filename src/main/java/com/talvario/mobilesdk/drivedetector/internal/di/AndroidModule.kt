/*
 * Dagger module that supplies Android system services, Play Services location clients, WorkManager
 * and the host app's PackageInfo, each built from the injected Context. All providers sit in the
 * companion object, so Dagger never needs an instance of the abstract module. None is scoped, so
 * Dagger calls the provider again for each injection point unless the returned object is itself a
 * shared instance. The PackageInfo provider depends on the PackageManager provider in this same
 * module.
 */
package com.talvario.mobilesdk.drivedetector.internal.di

import android.app.ActivityManager
import android.app.UiModeManager
import android.app.usage.UsageStatsManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.PowerManager
import android.view.WindowManager
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides

@Module
internal abstract class AndroidModule {

    companion object {


        /**
         * getSystemService returns a platform type, and declaring a non-null return makes a
         * missing service fail here with an exception instead of later at first use. The same
         * holds for the other getSystemService providers below.
         */
        @Provides
        @JvmName("provideActivityManager\$drive_detector_release")
        internal fun provideActivityManager(
            context: Context
        ): ActivityManager =
            context.getSystemService(ActivityManager::class.java)


        @Provides
        @JvmName("provideActivityRecognitionClient\$drive_detector_release")
        internal fun provideActivityRecognitionClient(
            context: Context
        ): ActivityRecognitionClient =
            ActivityRecognition.getClient(context)


        @Provides
        @JvmName("provideContentResolver\$drive_detector_release")
        internal fun provideContentResolver(
            context: Context
        ): ContentResolver =
            context.contentResolver


        @Provides
        @JvmName("provideGeofencingClient\$drive_detector_release")
        internal fun provideGeofencingClient(
            context: Context
        ): GeofencingClient =
            LocationServices.getGeofencingClient(context)


        @Provides
        @JvmName("provideLocationManager\$drive_detector_release")
        internal fun provideLocationManager(
            context: Context
        ): LocationManager =
            context.getSystemService(LocationManager::class.java)


        @Provides
        @JvmName("providePackageManager\$drive_detector_release")
        internal fun providePackageManager(
            context: Context
        ): PackageManager =
            context.packageManager

        @Provides
        @JvmName("providePowerManager\$drive_detector_release")
        internal fun providePowerManager(
            context: Context
        ): PowerManager =
            context.getSystemService(PowerManager::class.java)

        @Provides
        @JvmName("provideUiModeManager\$drive_detector_release")
        internal fun provideUiModeManager(
            context: Context
        ): UiModeManager =
            context.getSystemService(UiModeManager::class.java)

        @Provides
        @JvmName("provideUsageStatsManager\$drive_detector_release")
        internal fun provideUsageStatsManager(
            context: Context
        ): UsageStatsManager =
            context.getSystemService(UsageStatsManager::class.java)

        @Provides
        @JvmName("provideWindowManager\$drive_detector_release")
        internal fun provideWindowManager(
            context: Context
        ): WindowManager =
            context.getSystemService(WindowManager::class.java)

        /**
         * WorkManagerImpl.getInstance returns the process-wide WorkManager instance, so all
         * injections share it even though this provider has no scope.
         */
        @Provides
        fun provideWorkManager(
            context: Context
        ): WorkManager =
            WorkManagerImpl.getInstance(context)

        /**
         * Flags of 0 request no optional sections, so fields such as activities or requested
         * permissions stay unset. The package name comes from the application context.
         */
        @Provides
        fun provideApplicationPackageInfo(
            context: Context,
            packageManager: PackageManager
        ): PackageInfo =
            packageManager.getPackageInfo(context.applicationContext.packageName, 0)
    }
}
