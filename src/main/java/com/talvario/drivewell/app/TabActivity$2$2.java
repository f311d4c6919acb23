/*
 * Waits for the hidden map to finish drawing the route that the worker prepared, then asks for a
 * snapshot. The captured drive id, tag, observer, disposable and latch are handed on to the
 * snapshot callback.
 */
package com.talvario.drivewell.app;

import java.util.concurrent.CountDownLatch;

class TabActivity$2$2 implements com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
   final TabActivity$2 this$1;
   final String val$driveId;
   final CountDownLatch val$latch;
   final io.reactivex.disposables.Disposable val$onCancelNotifier;
   final io.reactivex.Observer val$resultHandler;
   final String val$tag;

   public TabActivity$2$2(TabActivity$2 thread, io.reactivex.disposables.Disposable onCancelNotifier, io.reactivex.Observer resultHandler, String driveId, String tag, CountDownLatch latch) {
      this.this$1 = thread;
      this.val$onCancelNotifier = onCancelNotifier;
      this.val$resultHandler = resultHandler;
      this.val$driveId = driveId;
      this.val$tag = tag;
      this.val$latch = latch;
   }

   @Override
   public void onMapLoaded() {
      // Taking the snapshot only after the load makes the bitmap include the markers and route
      // just drawn.
      this.this$1.this$0.mHiddenMapForStatic.snapshot(new TabActivity$2$2$1(this));
   }
}
