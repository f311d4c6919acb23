package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.processors.filterengine.LocationTupleSerializer;

import dagger.internal.Preconditions;

import java.security.SecureRandom;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Builds one object per type code, and unknown codes yield a PackageMarker. Codes 0 and 27 both
 * build a new coroutine scope, and 8 and 14 run the same builder setup.
 */
public final class ServiceFactory3 implements dagger.internal.Factory {
  public final int type;

  public ServiceFactory3(int type) {
    this.type = type;
  }

  @Override
  public final Object get() {
    switch(type) {
      default:
        return new PackageMarker();

      case 0:
        return CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());

      case 1:
        // No binding builds this case, so what it yields can't be told.
        throw new UnsupportedOperationException("ServiceFactory3 case 1");

      case 2:
        // No binding builds this case, so what it yields can't be told.
        throw new UnsupportedOperationException("ServiceFactory3 case 2");

      case 3:
        // No binding builds this case, so what it yields can't be told.
        throw new UnsupportedOperationException("ServiceFactory3 case 3");

      case 4:
        // The seed is the current millisecond count as text. Each call creates a new SecureRandom.
        byte[] bbytes = String.valueOf(System.currentTimeMillis()).getBytes(kotlin.text.Charsets.UTF_8);
        SensorHelpers.checkNotNullMessage(bbytes, "getBytes(...)");
        return new SecureRandom(bbytes);

      case 5:
        return new SensorFlowFactory3();

      case 6:
        return new DebugInfoStore();

      case 7:
        return new UnavailableRecording();

      case 8:
        com.google.gson.GsonBuilder gsond2 = new com.google.gson.GsonBuilder();
        gsond2.serializeNulls();
        return gsond2.create();

      case 9:
        return new RecordedPhoneConverter();

      case 10:
        return new ProcessImportanceMapper();

      case 11:
        return kotlinx.coroutines.GlobalScope.INSTANCE;

      case 12:
        return NullableStringAdapter.FACTORY;

      case 13:
        // EngineProvider casts this to AaosEngineParamsFactory (the AAOS_NOT_DRIVING state factory).
        return new AaosEngineParamsFactory();

      case 14:
        com.google.gson.GsonBuilder gsond2_ = new com.google.gson.GsonBuilder();
        gsond2_.serializeNulls();
        return gsond2_.create();

      case 15:
        return NanAwareStringAdapter.defaultFactory;

      case 16:
        // No binding builds this case, so what it yields can't be told.
        throw new UnsupportedOperationException("ServiceFactory3 case 16");

      case 17:
        return new UuidGenerator();

      case 18:
        return new FilterEngineLogAdapter();

      case 19:
        // No binding builds this case, so what it yields can't be told.
        throw new UnsupportedOperationException("ServiceFactory3 case 19");

      case 20:
        return new NullFlowProvider();

      case 21:
        return new RecordingConfigHolder();

      case 22:
        DelayUntilStartConfig delayUntilStartConfig = SensorDefaults2.defaultConfig;
        // Returns the shared default config rather than a new object, after checkProvided has run
        // on it.
        Preconditions.checkNotNullFromProvides(delayUntilStartConfig);
        return delayUntilStartConfig;

      case 23:
        return new TriggerEventMapperImpl();

      case 24:
        return new LocationTupleSerializer();

      case 25:
        return new SummaryStats();

      case 26:
        return new com.google.gson.Gson();

      case 27:
        return CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
    }
  }

}
