/*
 * Dagger factory that switches on an integer selector over one stored dependency. In cases 0 to
 * 16, get() casts provider to a javax.inject.Provider. Cases 0, 2, 3, 4, 8, 9 and 16 return the
 * provided value unchanged after a not-null check. Cases 1, 6, 7, 10, 12, 13 and 14 wrap the value
 * in a new object on every call, case 5 hands the Provider itself to a new object, and cases 11
 * and 15 look up a service from it. Any other selector ignores the dependency. The caller must
 * pair selector and provider correctly, since a mismatch surfaces only as a ClassCastException in
 * get().
 */
package app.sensor;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory2 implements dagger.internal.Factory {
    public final int selector;
    /**
     * Typed Object because it is not always pulled for a value: case 5 hands the Provider itself
     * to ForegroundStartRetry, and the default branch only calls getClass() on it.
     */
    public final Object  provider;

    public ServiceFactory2(int selector, Object provider) {
        this.selector = selector;
        this.provider = provider;
    }

    /**
     * The no-arg form is fixed to case 7, so its static provider must yield an ActivityResultConverter.
     */
    public ServiceFactory2() {
        this.selector = 7;
        // Cast to Provider, so each get() on this instance builds a fresh
        // ActivityRecognitionConverter and wraps it in a new ObservableEventSource.
        this.provider = (javax.inject.Provider) ActivityRecognitionConverter::new;
    }

    @Override
    public final Object get() {
        switch (this.selector) {
            case 0: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                RecordingManager flowManager = (RecordingManager) ps.get();
                // These checkNotNullParameter calls throw when the provider yields null, so a
                // pass-through case never returns null; the string is only the name reported in
                // the exception.
                Intrinsics.checkNotNullParameter(flowManager, "recordingManagerImpl");
                return flowManager;
            }
            case 1: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                BuildInfo buildMaster = (BuildInfo) ps.get();
                return new LocationDataMapper(buildMaster);
            }
            case 2: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                HandlerProviderImpl sensorManager = (HandlerProviderImpl) ps.get();
                Intrinsics.checkNotNullParameter(sensorManager, "impl");
                return sensorManager;
            }
            case 3: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                AudioDeviceDetector headphoneJackAudio = (AudioDeviceDetector) ps.get();
                Intrinsics.checkNotNullParameter(headphoneJackAudio, "headphoneJackAudioPost23");
                return headphoneJackAudio;
            }
            case 4: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                RecordingStateHolder recordingStateManager = (RecordingStateHolder) ps.get();
                Intrinsics.checkNotNullParameter(recordingStateManager, "recordingStateManagerImpl");
                return recordingStateManager;
            }
            case 5: {
                javax.inject.Provider manager = (javax.inject.Provider) this.provider;
                // Unlike the other cases, the Provider is not invoked here; it is passed whole to
                // ForegroundStartRetry.
                return new ForegroundStartRetry(manager);
            }
            case 6: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                Context context = (Context) ps.get();
                return new ReceiverRegistrar(context);
            }
            case 7: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                ActivityResultConverter events = (ActivityResultConverter) ps.get();
                return new ObservableEventSource(events);
            }
            case 8: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                SessionFactory dataSources = (SessionFactory) ps.get();
                Intrinsics.checkNotNullParameter(dataSources, "impl");
                return dataSources;
            }
            case 9: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                HeartbeatManager heartbeatHub = (HeartbeatManager) ps.get();
                Intrinsics.checkNotNullParameter(heartbeatHub, "heartbeatManagerImpl");
                return heartbeatHub;
            }
            case 10: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                return new GsonHolder((com.google.gson.Gson) ps.get());
            }
            case 11: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                Context context = (Context) ps.get();
                Intrinsics.checkNotNullParameter(context, "context");
                // Returns a Play services activity recognition client for the injected context,
                // not a project type.
                return com.google.android.gms.location.ActivityRecognition.getClient(context);
            }
            case 12: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                Context context = (Context) ps.get();
                return new ContextPermissionChecker(context);
            }
            case 13: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                LocationPlaybackCodec locationService = (LocationPlaybackCodec) ps.get();
                return new ConfiguredFlowSource(locationService);
            }
            case 14: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                UsageStatsManager usageStatsManager = (UsageStatsManager) ps.get();
                return new AppStandbyBucketProvider(usageStatsManager);
            }
            case 15: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                ServiceLocator container = (ServiceLocator) ps.get();
                Intrinsics.checkNotNullParameter(container, "sensorDataSources");
                // Asks the ServiceLocator for its sensor settings; Dagger's
                // checkNotNullFromProvides throws when that result is null.
                ActivityRecognitionSource settings = container.getSensorSettings();
                Preconditions.checkNotNullFromProvides(settings);
                return settings;
            }
            case 16: {
                javax.inject.Provider ps = (javax.inject.Provider) this.provider;
                HeartbeatTrigger2 implementation = (HeartbeatTrigger2) ps.get();
                Intrinsics.checkNotNullParameter(implementation, "implementation");
                return implementation;
            }
            // Any selector outside 0..16 returns the shared GoogleApiAvailabilityLight. The provider
            // (here the module itself) is unused, but getClass() still throws if it is null.
            default: {
                this.provider.getClass();
                return com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance();
            }
        }
    }
}
