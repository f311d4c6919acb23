/*
 * Dagger factory that builds one of many sensor-layer dependencies, chosen by an integer kind,
 * from whatever a single Provider supplies. The kind is fixed at construction. Each get call asks
 * the provider for one value, casts it to the type that kind expects, and either returns it, wraps
 * it in a new object, or reads a member from it. The one-argument constructor supplies a provider
 * that constructs a fresh object on each get.
 */
package app.sensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;

import androidx.core.app.NotificationManagerCompat;

import app.events.SensorEngineMode;
import app.events.UploadConfiguration;

import dagger.internal.Preconditions;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import retrofit2.Retrofit;

public final class ServiceFactory5 implements dagger.internal.Factory {
   public final int kind;
   /**
    * Source of the single input value; get calls it once per call, so a provider that builds new
    * objects yields a new input each time.
    */
   public final javax.inject.Provider provider;

   // Kinds 16 and 23 use their own shared provider; all other kinds use the default one.
   public ServiceFactory5(int kind) {
      // Each method-reference provider runs the constructor on every get, so no instance is kept
      // between calls; for kind 16, get then wraps the new TriggerEventMapperImpl in a
      // ConvertingFlowSource.
      this.kind = kind;
      if (kind != 16) {
         if (kind != 23) {
            this.provider = (javax.inject.Provider) DisplayStateMapper2::new;
            return;
         }
         this.provider = (javax.inject.Provider) CollectorRegistry::new;
         return;
      }
      this.provider = (javax.inject.Provider) TriggerEventMapperImpl::new;
   }

   /**
    * Argument order is provider first, then kind.
    */
   public ServiceFactory5(javax.inject.Provider provider, int kind) {
      this.kind = kind;
      this.provider = provider;
   }

   // The kind selects which dependency is built from the provided value.
   @Override
   public Object get() {
      Object result;
      // Kinds 0 to 28 have cases; any other value, including negatives, falls to the default
      // branch and expects a ChunkSerializer.
      switch (this.kind) {
         case 0:
            result = new GeofencingStateFactory(((SensorChecker)this.provider.get()));
            break;
         case 1:
            result = new SensorEventMapper(((SensorEventFactory)this.provider.get()));
            break;
         case 2: {
            Context context = (Context)this.provider.get();
            NotificationManagerCompat compat = NotificationManagerCompat.from(context);
            result = new NotificationStatus(compat);
            break;
         }
         case 3:
            result = new AudioDeviceDetector(((AudioManager)this.provider.get()));
            break;
         case 4: {
            // Kinds 4, 5, 11, 18 and 19 read a member out of the provided object and pass it
            // through checkNotNullFromProvides, which throws if it is null rather than handing
            // null to the graph.
            SensorEngineMode mode = ((InternalEngineConfiguration)this.provider.get()).sensorEngineMode;
            Preconditions.checkNotNullFromProvides(mode);
            result = mode;
            break;
         }
         case 5: {
            SensorDataSink dataSource = ((DataSourceProvider)this.provider.get()).getDataSource();
            Preconditions.checkNotNullFromProvides(dataSource);
            result = dataSource;
            break;
         }
         case 6:
            result = new AudioVolumeSource(((AudioManager)this.provider.get()));
            break;
         case 7:
            // The adapter is returned unchecked, so this kind can yield null on a device without a
            // Bluetooth adapter.
            result = ((BluetoothManager)this.provider.get()).getAdapter();
            break;
         case 8:
            result = new TickPurgeScheduler(((androidx.work.WorkManager)this.provider.get()));
            break;
         case 9:
            // Kinds 9, 10, 23 and 25 return the provided value itself after a cast; kind 24
            // returns it with no cast at all.
            result = (BatteryMonitor2)this.provider.get();
            break;
         case 10:
            result = (PermissionStateStore)this.provider.get();
            break;
         case 11: {
            UploadConfiguration uploadConfiguration = ((InternalEngineConfiguration)this.provider.get()).sensorEngineUploadConfiguration;
            Preconditions.checkNotNullFromProvides(uploadConfiguration);
            result = uploadConfiguration;
            break;
         }
         case 12: {
            Context context = (Context)this.provider.get();
            // Kinds 12 and 20 look a system service up by name; a null result is logged with a
            // service-name entry and then thrown as IllegalStateException, so injection fails
            // instead of receiving null.
            BluetoothManager systemService = (BluetoothManager)context.getSystemService("bluetooth");
            if (systemService == null) {
               IllegalStateException error = new IllegalStateException("Attempted to pull system service bluetooth and received null");
               HashMap<String, String> map = MapsKt.hashMapOf(new Pair<>("service", "bluetooth"));
               Logger.logError("SystemServiceModule", "Could not get system service", map, error);
               throw error;
            }
            result = systemService;
            break;
         }
         case 13:
            result = new ExternalDiagnosticsSink(((NativeEngine)this.provider.get()));
            break;
         case 14:
            result = new BluetoothConnectionChecker(((BluetoothAdapter)this.provider.get()));
            break;
         case 15:
            result = new ConvertedEventFlow(((DisplayStateMapper)this.provider.get()));
            break;
         case 16:
            result = new ConvertingFlowSource(((TriggerEventMapper)this.provider.get()));
            break;
         case 17:
            // ServiceFactory4 14 takes this as its CurrentAppNameProvider (the mode name of the recording manager's state).
            result = new CurrentAppNameProvider(((RecordingManager)this.provider.get()));
            break;
         case 18: {
            PhoneStateSource audio = ((ServiceLocator)this.provider.get()).getAudio();
            Preconditions.checkNotNullFromProvides(audio);
            result = audio;
            break;
         }
         case 19: {
            SensorTypeFlowFactory metrics = ((ServiceLocator)this.provider.get()).getMetrics();
            Preconditions.checkNotNullFromProvides(metrics);
            result = metrics;
            break;
         }
         case 20: {
            Context context = (Context)this.provider.get();
            ConnectivityManager systemService = (ConnectivityManager)context.getSystemService("connectivity");
            if (systemService == null) {
               IllegalStateException error = new IllegalStateException("Attempted to pull system service connectivity and received null");
               HashMap<String, String> map = MapsKt.hashMapOf(new Pair<>("service", "connectivity"));
               Logger.logError("SystemServiceModule", "Could not get system service", map, error);
               throw error;
            }
            result = systemService;
            break;
         }
         case 21:
            result = new DeviceInfoProvider(((Context)this.provider.get()));
            break;
         case 22:
            result = new FilterEngineClock(((NativeEngine)this.provider.get()));
            break;
         case 23:
            result = (CollectorRegistry)this.provider.get();
            break;
         case 24:
            result = this.provider.get();
            break;
         case 25:
            result = (InstallIdProvider)this.provider.get();
            break;
         case 26:
            result = new ForegroundServiceFactory(((NotificationExtenderFactory)this.provider.get()));
            break;
         case 27: {
            ContentResolver contentResolver = ((Context)this.provider.get()).getContentResolver();
            result = contentResolver;
            break;
         }
         case 28: {
            Retrofit retrofit = (Retrofit)this.provider.get();
            // Retrofit generates an implementation of the UploadService interface; each get call
            // creates a new one.
            Object service = retrofit.create(UploadService.class);
            result = (UploadService)service;
            break;
         }

         default: {
            // Wraps the provided serializer in a new SafeChunkSerializer.
            result = new SafeChunkSerializer(((ChunkSerializer)this.provider.get()));
         }
      }

      return result;
   }
}
