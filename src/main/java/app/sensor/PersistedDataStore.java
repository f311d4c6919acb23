package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Persisted;
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;
import com.dratetec.mobilesdk.sensorengine.internal.DatabaseProviderLambda;
import com.dratetec.mobilesdk.sensorengine.internal.DebouncedCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import app.work.state.EngineHelpers;
import kotlinx.coroutines.BuildersKt;

/**
 * DataStore implementation for persisting sensor data to a Room database.
 *
 * <p>This class provides:
 *
 * <ul>
 *   <li>Storage of sensor data in a Room database
 *   <li>Saving of data in chunks grouped by type
 *   <li>Asynchronous processing using coroutines and channels
 * </ul>
 *
 * @param databaseProvider Provider for the database instance
 * @param dispatcherProvider Provider for coroutine dispatchers
 */
public final class PersistedDataStore implements DataStore {
  public final HandlerDispatcherProvider dispatcherProvider;
  public final Lazy database;
  public final kotlinx.coroutines.channels.Channel channel;

  public PersistedDataStore(Provider databaseProvider, HandlerDispatcherProvider dispatcherProvider) {
    SensorHelpers.checkParameterNotNull(databaseProvider, "databaseProvider");
    SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
    this.dispatcherProvider = dispatcherProvider;
    // Held as a Lazy; saveChunk reads it through getValue.
    this.database = kotlin.LazyKt.lazy(new DatabaseProviderLambda(databaseProvider));
    this.channel = ChannelKt.Channel(2048, BufferOverflow.SUSPEND, null);
  }

  @Override
  public final Object writePersisted(Persisted event, Continuation<? super Unit> continuation) {
    // Never suspends. It returns Unit right after offering the event to the channel through o and
    // passing the result to logFailedSend.
    EngineHelpers.logFailedSend("DataStore", FlowInterop.trySend(this.channel, event));
    return Unit.INSTANCE;
  }

  @Override
  public final Object writeSnapshot(DataStoreConfig config, Continuation<? super Unit> continuation) {
    Object result =
        BuildersKt.withContext(
            this.dispatcherProvider.getSdkDispatcher(),
            new DebouncedCollector(this, config, null),
            continuation);
    // The suspension marker is passed through; any completed result is replaced by Unit.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }

  /**
   * Groups the chunk by concrete class, then writes all groups in one database transaction. For
   * example, [A1, B1, A2] becomes {A: [A1, A2], B: [B1]}. The chunk size is recorded first.
   * Elapsed nanoseconds are recorded in finally, even when the write throws. An empty chunk still
   * records 0 and runs the transaction with an empty map.
   */
  public final void saveChunk(List<Persisted> chunk) {
    MetricsLogger metrics = MetricsLogger.INSTANCE;
    long startNanos = System.nanoTime();

    try {
      metrics.record("DataStore_chunkSize", chunk.size());
      // A LinkedHashMap keeps the types in the order first seen in the chunk.
      LinkedHashMap eventsByType = new LinkedHashMap();
      Iterator iterator = chunk.iterator();

      while (iterator.hasNext()) {
        Object element = iterator.next();
        Object type = ((Persisted) element).getClass();
        Object group = eventsByType.get(type);
        if (group == null) {
          group = new ArrayList();
          eventsByType.put(type, group);
        }

        ((List) group).add(element);
      }

      Object database = this.database.getValue();
      SensorHelpers.checkNotNullMessage(database, "getValue(...)");
      SensorEngineDatabase db = (SensorEngineDatabase) database;
      // Each group goes to the DAO of its type as one typed array.
      db.runInTransaction(() -> {
        for (Object item : eventsByType.entrySet()) {
          Map.Entry entry = (Map.Entry) item;
          Class type = (Class) entry.getKey();
          List group = (List) entry.getValue();
          EventStore dao = type == ActivityRecognitionData.class ? db.activityDao() : db.daoFor(type.getSimpleName());
          if (dao == null) {
            throw new IllegalStateException("No DAO for " + type.getSimpleName());
          }
          dao.storeAll((BaseData[]) group.toArray((Object[]) java.lang.reflect.Array.newInstance(type, group.size())));
        }
      });
    } finally {
      metrics.record("DataStore_saveChunk", System.nanoTime() - startNanos);
    }
  }
}
