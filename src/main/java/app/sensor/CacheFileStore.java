/*
 * Serves a FileStorage backed by one file that is resolved on first access and then reused from
 * the Lazy. loadFile and loadFiles are suspending calls: each switches to the background
 * dispatcher from the injected DispatcherProvider, runs its lambda there and resumes the caller's
 * Continuation with the result. They must therefore be called from a coroutine.
 */
package app.sensor;

import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.CacheFileLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LoadCacheFileLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LoadCacheFilesLambda;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class CacheFileStore implements FileStorage {

   public final Context context;
   public final String fileName;
   public final Lazy fileDelegate;
   public final DispatcherProvider dispatcher;


   public CacheFileStore(Context context, String fileName, DispatcherProvider dispatcher) {
      this.context = context;
      this.fileName = fileName;
      this.dispatcher = dispatcher;
      // Held as a Lazy, so the file is worked out on first getFile(), not in the constructor.
      this.fileDelegate = kotlin.LazyKt.lazy(new CacheFileLambda(this));
   }

   @Override
   public final File getFile() {
      // The Lazy initializer runs at most once; later calls return the same File.
      Object value = this.fileDelegate.getValue();
      // A null from the initializer throws here instead of reaching callers.
      Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (File)value;
   }

   @Override
   public final Object loadFile(String name, Continuation continuation) {
      // withContext suspends the caller until the lambda finishes on the background dispatcher.
      return BuildersKt.withContext(this.dispatcher.getBackgroundDispatcher(), new LoadCacheFileLambda(this, name, null), continuation);
   }

   @Override
   public final Object loadFiles(Continuation continuation) {
      return BuildersKt.withContext(this.dispatcher.getBackgroundDispatcher(), new LoadCacheFilesLambda(this, null), continuation);
   }
}
