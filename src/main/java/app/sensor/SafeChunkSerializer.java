/*
 * Wraps a chunk serializer so that a failure becomes a logged error and a null result instead of
 * an exception.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;

import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;

public final class SafeChunkSerializer implements ChunkEncoder {
   public final ChunkSerializer packer;

   public SafeChunkSerializer(final ChunkSerializer packer) {
      SensorHelpers.checkParameterNotNull(packer, "packer");
      this.packer = packer;
   }

   @Override
   public final byte[] encodeChunk(final UploadChunk uploadChunk, final boolean useFixedFloat) {
      SensorHelpers.checkParameterNotNull(uploadChunk, "uploadChunk");
      Object result;
      // Any Throwable, not only exceptions, is caught and stored as a Result failure, so the one
      // check below handles every error.
      try {
         result = this.packer.serializeChunk(uploadChunk, useFixedFloat);
      } catch (Throwable throwable) {
         result = ResultKt.createFailure(throwable);
      }

      Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      if (error != null) {
         // The error log carries the chunk's point counts plus the use_fixed_float flag as text,
         // together with the caught throwable.
         Map pointCounts = UploadChunk.Companion.toPointCounts(uploadChunk);
         String useFixedFloatText = String.valueOf(useFixedFloat);
         Map params = MapsKt.plus(pointCounts, SensorHelpers.mapOf(new Pair<>("use_fixed_float", useFixedFloatText)));
         LoggerFacade.instance.logError(SafeChunkSerializer.class.getSimpleName(), "Serialization failure", params, error);
         result = null;
      }

      // Callers get the serialized bytes on success and null on failure, so they must handle a
      // null return.
      return (byte[]) result;
   }
}
