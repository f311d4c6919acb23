/*
 * Acts on values from a flow on behalf of a model download scheduler, with the constructor's
 * variant choosing the action. Variant 0 expects a ModelDownloadRequest and enqueues a unique
 * WorkManager chain that runs ModelDownloadWorker and then ModelSaveWorker with the same input
 * data. Any other variant expects a number, takes it as a model id, and cancels that id's unique
 * work. Both paths log through the shared logger facade and return Unit.
 */
package app.sensor;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import app.compose.support.CommonUtils;
import com.dratetec.mobilesdk.sensorengine.internal.modeldownload.ModelDownloadWorker;
import com.dratetec.mobilesdk.sensorengine.internal.modeldownload.ModelSaveWorker;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ModelDownloadCollector implements FlowCollector {
   /**
    * Selects the action in emit: 0 schedules a download, and every other value cancels one.
    */
   public final int variant;
   public final ModelDownloadScheduler scheduler;

   public ModelDownloadCollector(final ModelDownloadScheduler scheduler, final int variant) {
      this.variant = variant;
      this.scheduler = scheduler;
   }

   @Override
   public final Object emit(final Object value, final Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      int variant = this.variant;
      ModelDownloadScheduler scheduler = this.scheduler;
      switch (variant) {
         case 0: {
            // The value is cast without a check, so a collector built with variant 0 must only
            // receive ModelDownloadRequest values.
            ModelDownloadRequest request = (ModelDownloadRequest) value;
            NetworkType networkType = NetworkType.NOT_REQUIRED;
            LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
            // The download requires a connected network; the other constraint flags are false and
            // the trigger set is empty.
            NetworkType requiredNetworkType = NetworkType.CONNECTED;
            SensorHelpers.checkParameterNotNull(requiredNetworkType, "networkType");
            Set triggers = CollectionsKt.toSet(contentUriTriggers);
            Constraints constraints = new Constraints(requiredNetworkType, false, false, false, false, -1L, -1L, triggers);
            HashMap map = new HashMap<>();
            // The shared input carries the request id, the descriptor's type, name and version,
            // the file name and the destination directory.
            map.put("Id", request.id);
            ModelDescriptor descriptor = request.modelDescriptor;
            map.put("ModelType", descriptor.modelType);
            map.put("ModelName", descriptor.modelName);
            map.put("ModelVersion", descriptor.modelVersion);
            map.put("FileName", request.fileName);
            map.put("DestinationDirectory", request.destinationDirectory);
            Data inputData = new Data(map);
            Data.toByteArrayInternal(inputData);
            BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
            TimeUnit unitOfTime = TimeUnit.SECONDS;
            // Both requests share the input data, the tag and exponential backoff starting at 30
            // seconds, but only the download request carries the network constraint.
            OneTimeWorkRequest downloadWorkRequest = new OneTimeWorkRequest.Builder(ModelDownloadWorker.class).setInputData(inputData).setConstraints(constraints).addTag("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request").setBackoffCriteria(backoffPolicy, 30L, unitOfTime).build();
            OneTimeWorkRequest saveModelWorkRequest = new OneTimeWorkRequest.Builder(ModelSaveWorker.class).setInputData(inputData).addTag("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request").setBackoffCriteria(backoffPolicy, 30L, unitOfTime).build();
            String descriptorText = descriptor.toString();
            Pair filenamePair = new Pair<>("filename", descriptorText);
            int id = request.id;
            String idText = String.valueOf(id);
            Map logParams = MapsKt.mapOf(filenamePair, new Pair<>("id", idText));
            LoggerFacade.instance.logInfo(ModelDownloadScheduler.class.getSimpleName(), "Model download enqueued", logParams, null);
            // The unique name is built from the request tag prefix and the id; the cancel branch
            // builds its name from the same prefix and an id.
            String uniqueWorkName = CommonUtils.concatInt("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request-", id);
            // KEEP leaves an unfinished chain with the same name in place, so a repeat request for
            // an id that is still queued adds nothing.
            ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.KEEP;
            WorkManager workManager = scheduler.workManager;
            List downloadRequests = Collections.singletonList(downloadWorkRequest);
            // The cast requires the scheduler's WorkManager to be the library's WorkManagerImpl,
            // because the continuation is built directly on it.
            WorkManagerImpl workManagerImpl = (WorkManagerImpl) workManager;
            if (downloadRequests.isEmpty()) {
               throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
            }

            // unique chain: download first, then save the model
            new WorkContinuationImpl(workManagerImpl, uniqueWorkName, existingWorkPolicy, downloadRequests, null).then(Collections.singletonList(saveModelWorkRequest)).enqueue();
            return unit;
         }
         default: {
            // Here the value is taken as a model id. Cancelling the unique work by name cancels
            // the whole download-then-save chain queued for that id.
            int modelId = ((Number) value).intValue();
            scheduler.workManager.cancelUniqueWork("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request-" + modelId);
            Map logParams = CommonUtils.mapOf("id", String.valueOf(modelId));
            LoggerFacade.instance.logInfo(ModelDownloadScheduler.class.getSimpleName(), "Cancelled model download", logParams, null);
            return unit;
         }
      }
   }
}
