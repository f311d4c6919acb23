/*
 * Builds one of many sensor-engine objects on demand: a single Dagger factory whose get() chooses,
 * by factoryId, which class to construct from the values of three providers. The constructors only
 * fill the three provider fields and the id, and some of them fix the id and the third provider
 * themselves. Each case casts the provider values to the types its constructor needs, so the
 * providers handed in must match the chosen id or get() fails with a ClassCastException. Each call
 * to get() resolves the providers again and, in most cases, returns a new object.
 */
package app.sensor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import app.events.OneCmtMode;
import app.events.SensorEngineMode;
import app.compose.support.CommonUtils;

import com.talvario.FilterEngine.FilterEngineLogger;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.CoroutineScope;

public final class DependencyFactory implements dagger.internal.Factory {
    /**
     * Provider read as first in get(); id 21 passes it on as is and id 16 wraps it lazily instead
     * of resolving it.
     */
    public final dagger.internal.Provider firstProvider;
    public final dagger.internal.Provider secondProvider;
    public final dagger.internal.Provider thirdProvider;
    /**
     * Selects the branch taken in get(); it is fixed at construction and never changes.
     */
    public final int factoryId;

    /**
     * Only id 5 gets the filter-engine provider as its second provider; every other id gets the
     * sensor event converter. Use this constructor only for ids whose case expects that type: 0, 7,
     * 22 and unlisted ids take the converter, and 5 takes the filter-engine provider.
     */
    public DependencyFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider thirdProvider, int factoryId) {
        this.factoryId = factoryId;
        // Every branch returns right after its three assignments, which keeps each final field
        // assigned exactly once.
        switch (factoryId) {
            case 5:
                this.firstProvider = firstProvider;
                this.secondProvider = EngineSupport.filterEngineProvider;
                this.thirdProvider = thirdProvider;
                return;
            case 7:
                this.firstProvider = firstProvider;
                this.secondProvider = new ComponentFactory2(10);
                this.thirdProvider = thirdProvider;
                return;
            case 22:
                this.firstProvider = firstProvider;
                this.secondProvider = new ComponentFactory2(10);
                this.thirdProvider = thirdProvider;
                return;
            case 27:
                this.firstProvider = firstProvider;
                this.secondProvider = new ComponentFactory2(10);
                this.thirdProvider = thirdProvider;
                return;
            default:
                this.firstProvider = firstProvider;
                this.secondProvider = new ComponentFactory2(10);
                this.thirdProvider = thirdProvider;
                return;
        }
    }

    /**
     * General constructor usable with any id: the caller chooses all three providers, so their
     * value types must match the casts in that id's case of get(), and a mismatch only shows when
     * get() runs.
     */
    public DependencyFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, int factoryId) {
        this.factoryId = factoryId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Fixes id 3, whose case casts third to Switchable (a new MetricsGate).
     */
    public DependencyFactory(dagger.internal.Factory firstProvider, dagger.internal.Provider secondProvider) {
        this.factoryId = 3;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        // The constructor reference itself serves as the provider and is invoked each time get()
        // resolves third.
        this.thirdProvider = (dagger.internal.Provider) MetricsGate::new;
    }

    /**
     * Fixes id 25, whose case casts third to PackageMarker (the exit-reason mapper).
     */
    public DependencyFactory(dagger.internal.Factory firstProvider, ServiceFactory4 secondProvider) {
        this.factoryId = 25;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = new ServiceFactory3(28);
    }

    @Override
    public final Object get() {
        // The fields are copied to locals once, so every case reads the same three references.
        int id = factoryId;
        javax.inject.Provider third = thirdProvider;
        javax.inject.Provider second = secondProvider;
        dagger.internal.Provider first = firstProvider;
        // Arguments are resolved left to right (first, then second, then third) each time get()
        // runs; nothing is cached here.
        switch (id) {
            case 0:
                // Cases 0, 7, 22 and the default build different classes from the same kinds of
                // input, so a wrong id silently yields another processor instead of a cast error.
                return new PressureEventProcessor(
                        (SensorTypeFlowFactory) first.get(),
                        (SensorEventConverter) second.get(),
                        (TimeProvider) third.get()
                );
            case 1:
                return new SensorFlowProvider(
                        (app.events.UriSink) first.get(),
                        (app.events.UriRouter) second.get(),
                        (InternalEngineConfiguration) third.get()
                );
            case 2:
                return new GeofenceReceiver2(
                        (Context) first.get(),
                        (com.google.android.gms.location.GeofencingClient) second.get(),
                        (HandlerProvider) third.get()
                );
            // Built by the id-3 constructor, whose first provider is itself a Factory; its value
            // must be an EventFlowProvider.
            case 3:
                return new SdkConfigInitializer(
                        (app.events.EventFlowProvider) first.get(),
                        (DispatcherProvider) second.get(),
                        (Switchable) third.get()
                );
            case 4:
                return new StateChangeHandler(
                        (CoroutineScope) first.get(),
                        (StateHolder) second.get(),
                        (FlowSource2) third.get()
                );
            case 5:
                return new FilterEngineWrapper(
                        (Context) first.get(),
                        (FilterEngineProvider) second.get(),
                        (FilterEngineLogger) third.get()
                );
            case 6:
                return new ScreenTimerFlowSource(
                        (StatusFlowProvider) first.get(),
                        (TimingSource) second.get(),
                        (TimedValue) third.get()
                );
            case 7:
                return new GravitySensorConverter(
                        (SensorTypeFlowFactory) first.get(),
                        (SensorEventConverter) second.get(),
                        (TimeProvider) third.get()
                );
            // Builds a Retrofit instance from the HTTP client in first, the configuration in
            // second and the Gson converter factory in third.
            case 8: {
                okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) first.get();
                InternalEngineConfiguration config = (InternalEngineConfiguration) second.get();
                retrofit2.converter.gson.GsonConverterFactory gsonConverterFactory = (retrofit2.converter.gson.GsonConverterFactory) third.get();
                retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
                builder.client(okHttpClient);
                // Retrofit rejects a base URL whose path does not end with a slash, so "base/api"
                // is passed on as "base/api/", while "base/api/" is kept unchanged.
                String baseUrl = config.baseUrl;
                // Make sure the base URL ends with a slash
                builder.baseUrl(baseUrl.length() <= 0 || !CommonUtils.charEquals(baseUrl.charAt(kotlin.text.StringsKt.getLastIndex(baseUrl)), '/', false)
                        ? baseUrl.concat("/")
                        : baseUrl);
                // The converter factory is registered after the URL; build() then returns a new
                // Retrofit on every call.
                builder.addConverterFactory(gsonConverterFactory);
                return builder.build();
            }
            // first supplies the CurrentConfigProvider and second the SensorChecker, and the
            // constructor takes them in the opposite order; cases 11 and 20 instead read the
            // checker from first.
            case 9: {
                CurrentConfigProvider currentConfigProvider = (CurrentConfigProvider) first.get();
                SensorChecker sensorChecker = (SensorChecker) second.get();
                SdkConfigurationSource sdkConfiguration = (SdkConfigurationSource) third.get();
                return new DrivingStateConfigurator(sensorChecker, currentConfigProvider, sdkConfiguration);
            }
            case 10:
                return new AppInfoSource(
                        (Context) first.get(),
                        (PackageManager) second.get(),
                        (BuildInfo) third.get()
                );
            case 11:
                return new WarmupStateProvider(
                        (SensorChecker) first.get(),
                        (CurrentConfigProvider) second.get(),
                        (SdkConfigurationSource) third.get()
                );
            case 12: {
                SensorEngineMode sensorEngineMode = (SensorEngineMode) first.get();
                // Only the OneCmtMode engine mode is handled; any other mode from first throws
                // NoWhenBranchMatchedException, and third is then not resolved.
                if (!(sensorEngineMode instanceof OneCmtMode)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The components object comes straight from third, cast without wrapping.
                Object engine = third.get();
                return (SensorEngineComponents) engine;
            }
            case 13:
                return new ChannelCollector(
                        (TimingSource) first.get(),
                        (TimedValue) second.get(),
                        (ThresholdProvider) third.get()
                );
            case 14:
                return new FilterEngineInitializer(
                        (HandlerDispatcherProvider) first.get(),
                        (NativeEngine) second.get(),
                        (RequestRunner) third.get()
                );
            case 15:
                return new MetricsCollector(
                        (DelayedFlowSource) first.get(),
                        (EventRecorder) second.get(),
                        (DurationCalculator) third.get()
                );
            // DoubleCheck.lazy wraps first, so PayloadUploader resolves it only when it first
            // asks, and later requests reuse that same value.
            case 16:
                return new PayloadUploader(
                        dagger.internal.DoubleCheck.lazy(first),
                        (Identifiers) second.get(),
                        (Readiness2) third.get()
                );
            case 17:
                return new LocationSensorConfig(
                        (LocationManager) first.get(),
                        (Availability) second.get(),
                        (BuildInfo) third.get()
                );
            case 18:
                return new GatedSensorProvider(
                        (ActivityRecognitionSource) first.get(),
                        (BuildInfo) second.get(),
                        (ListRemover) third.get()
                );
            case 19:
                return new FilterEventFlow(
                        (PhoneStateSource) first.get(),
                        (TimingSource) second.get(),
                        (TimedValue) third.get()
                );
            case 20:
                return new UbiCooldownStateFactory(
                        (SensorChecker) first.get(),
                        (CurrentConfigProvider) second.get(),
                        (SdkConfigurationSource) third.get()
                );
            // Passes the provider first itself, not its value, so CleanupController decides when to
            // resolve it.
            case 21:
                return new CleanupController(
                        first,
                        (TimingSource) second.get(),
                        (TimestampStore) third.get()
                );
            // Unlike cases 0 and 7, which take a TimeProvider from third, this case and the
            // default read a TimingSource.
            case 22:
                return new UserAccelerationCollector(
                        (SensorTypeFlowFactory) first.get(),
                        (SensorEventConverter) second.get(),
                        (TimingSource) third.get()
                );
            case 23:
                return new ImpactTupleEmitter(
                        (StateFlowController) first.get(),
                        (TimedValue) second.get(),
                        (TupleListener) third.get()
                );
            case 24:
                return new ManualStateCollector(
                        (FlowSource3) first.get(),
                        (FlowSource2) second.get(),
                        (StreamPair) third.get()
                );
            // Reached through the constructor that fixes id 25, where second is a ServiceFactory4;
            // its value must still be an ActivityManager.
            case 25:
                return new ExitReasonProvider(
                        (Context) first.get(),
                        (ActivityManager) second.get(),
                        (PackageMarker) third.get()
                );
            case 26:
                return new SensorFilterProcessor(
                        (NativeEngine) first.get(),
                        (CurrentConfigProvider) second.get(),
                        (CoroutineScope) third.get()
                );
            // Any unlisted id, 27 included, builds GyroscopeCollector.
            default:
                return new GyroscopeCollector(
                        (SensorTypeFlowFactory) first.get(),
                        (SensorEventConverter) second.get(),
                        (TimingSource) third.get()
                );
        }
    }
}
