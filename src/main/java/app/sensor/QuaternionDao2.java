/*
 * Storage contract for quaternion samples: a blocking storeAll plus insert, range delete and range
 * read that each complete through a Continuation.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface QuaternionDao2 extends EventStore<QuaternionData> {
   void storeAll(QuaternionData... objs);

   @Override
   Object deleteBetween(long endTimeEpoch, long limit, Continuation<? super Unit> completion);

   /**
    * The parameters come limit first, then endTimeEpoch.
    */
   @Override
   Object getBetween(long limit, long endTimeEpoch, Continuation<? super List<QuaternionData>> completion);

   @Override
   Object insertAll(List<QuaternionData> models, Continuation<? super Unit> completion);
}
