/*
 * Handles the hidden map's snapshot for one drive. A bitmap is cached under the drive id and sent
 * to the observer, and a null bitmap becomes an error. Nothing is sent once the observer has
 * disposed. The latch is released on every path, so the waiting worker can take its next request.
 */
package com.talvario.drivewell.app;

import android.graphics.Bitmap;

import com.talvario.sdk.CLog;

class TabActivity$2$2$1 implements com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback {
   final TabActivity$2$2 this$2;

   public TabActivity$2$2$1(TabActivity$2$2 loadedCallback) {
      this.this$2 = loadedCallback;
   }

   @Override
   public void onSnapshotReady(Bitmap bitmap) {
      try {
         // A null bitmap means the snapshot failed, and the cache is left untouched.
         if (bitmap == null) {
            if (!this.this$2.val$onCancelNotifier.isDisposed()) {
               this.this$2.val$resultHandler.onError(new NullPointerException("Error getting map thumbnail for drive id: " + this.this$2.val$driveId));
            }
         } else {
            CLog.d(this.this$2.val$tag, "New snapshot for drive id: " + this.this$2.val$driveId);
            // The bitmap is cached even after the observer has disposed, so a later request for
            // this drive is answered from the cache.
            this.this$2.this$1.this$0.mCache.put(this.this$2.val$driveId, bitmap);
            if (!this.this$2.val$onCancelNotifier.isDisposed()) {
               this.this$2.val$resultHandler.onNext(bitmap);
               this.this$2.val$resultHandler.onComplete();
            }
         }
      } catch (Throwable error) {
         try {
            if (!this.this$2.val$onCancelNotifier.isDisposed()) {
               try {
                  this.this$2.val$resultHandler.onError(error);
               } catch (Error onErrorFailure) {
                  CLog.e(this.this$2.val$tag, "Error calling onError for drive id: " + this.this$2.val$driveId, error);
               }
            } else {
               CLog.e(this.this$2.val$tag, "Error applying snapshot for drive id: " + this.this$2.val$driveId, error);
            }
         } catch (Throwable failure) {
            // The final countDown is skipped on this path, so the latch is released here before
            // rethrowing.
            this.this$2.val$latch.countDown();
            throw failure;
         }
      }

      this.this$2.val$latch.countDown();
   }
}
