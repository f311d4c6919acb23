package app.sensor

import android.content.SharedPreferences

/**
 * The engine's own helpers: the static FilterEngineProvider binding and the planted-geofence flag.
 */
object EngineSupport {

    /**
     * The engine's static FilterEngineProvider binding (DependencyFactory id 5): each engine is a
     * native FilterEngine, built after FilterEngineLoader has loaded the library; where the library
     * can't load (the JVM), the FilterEngineStub without native code.
     */
    @JvmField
    val filterEngineProvider: dagger.internal.Provider<FilterEngineProvider> =
        dagger.internal.Provider {
            FilterEngineProvider {
                FilterEngineLoader()
                if (FilterEngineLoader.loaded) com.talvario.FilterEngine.FilterEngine() else com.talvario.FilterEngine.FilterEngineStub()
            }
        }

    /** Stores whether the wakeup geofence is planted, under the recording-preferences lock. */
    @JvmStatic
    fun setGeofencePlanted(preferences: SharedPreferences, planted: Boolean) {
        synchronized(app.prefs.LockHolder.instance) {
            preferences.edit().putBoolean("wakeup_geofence_planted", planted).apply()
        }
    }
}
