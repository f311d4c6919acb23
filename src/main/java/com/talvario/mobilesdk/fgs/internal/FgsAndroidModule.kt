/*
 * A Dagger module whose companion supplies Google Play services location clients and Android
 * system services, all built from the injected Context. Each is a singleton, so every injection
 * point shares one instance. The abstract class holds no state, and Dagger calls the companion's
 * @Provides functions directly.
 */
package com.talvario.mobilesdk.fgs.internal

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.RestrictTo
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FgsAndroidModule {

    public companion object {

        @Provides
        @Singleton
        @JvmName("provideActivityRecognitionClient\$fgs_impl_release")
        internal fun provideActivityRecognitionClient(context: Context): ActivityRecognitionClient {
            // Builds the activity recognition client bound to the given Context.
            return ActivityRecognition.getClient(context)
        }

        @Provides
        @Singleton
        @JvmName("provideGeofencingClient\$fgs_impl_release")
        internal fun provideGeofencingClient(context: Context): GeofencingClient {
            // Builds the geofencing client from the Play services location API for this Context.
            return LocationServices.getGeofencingClient(context)
        }

        @Provides
        @Singleton
        @JvmName("provideNotificationManager\$fgs_impl_release")
        internal fun provideNotificationManager(context: Context): NotificationManager {
            // Looks up the NotificationManager by class through the Context's system services.
            return context.getSystemService(NotificationManager::class.java)
        }

        @Provides
        @Singleton
        @JvmName("providePackageManager\$fgs_impl_release")
        internal fun providePackageManager(context: Context): PackageManager {
            // Returns the PackageManager held by the Context.
            return context.packageManager
        }
    }
}
