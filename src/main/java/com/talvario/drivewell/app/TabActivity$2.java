/*
 * Background worker that turns queued static map requests into route thumbnails, one request after
 * another. For each request it builds a polyline and bounds from the waypoints and posts the
 * drawing to the activity's main-thread handler. It then blocks on a latch until the snapshot
 * callback answers or 6000 ms pass. Each request gets its own cancellation flag, which is handed
 * to the observer before any result. An interrupt ends the loop.
 */
package com.talvario.drivewell.app;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.talvario.sdk.CLog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class TabActivity$2 extends Thread {
   final TabActivity this$0;

   public TabActivity$2(TabActivity activity) {
      this.this$0 = activity;
   }

   /**
    * Static entry point, so the main-thread lambda in run can reach the private updateMap.
    */
   public static void relayUpdateMap(TabActivity$2 thread, String tag, String driveId, LatLng start, LatLng end, PolylineOptions polyline, LatLngBounds bounds, io.reactivex.disposables.Disposable onCancelNotifier, io.reactivex.Observer resultHandler, CountDownLatch latch) {
      thread.updateMap(tag, driveId, start, end, polyline, bounds, onCancelNotifier, resultHandler, latch);
   }

   /**
    * Draws start and end markers and the route on the shared hidden map and frames the bounds. The
    * snapshot is left to the map-loaded callback. This method is run on the main thread through
    * the handler.
    */
   private void updateMap(String tag, String driveId, LatLng start, LatLng end, PolylineOptions polyline, LatLngBounds bounds, io.reactivex.disposables.Disposable onCancelNotifier, io.reactivex.Observer resultHandler, CountDownLatch latch) {
      try {
         CLog.d(tag, "Updating map for drive id: " + driveId);
         // Clearing first removes the previous drive's markers and route from the shared map.
         this.this$0.mHiddenMapForStatic.clear();
         GoogleMap startMap = this.this$0.mHiddenMapForStatic;
         MarkerOptions startMarker = new MarkerOptions();
         startMarker.position(start);
         startMarker.icon(BitmapDescriptorFactory.fromResource(2131231291));
         startMap.addMarker(startMarker);
         GoogleMap endMap = this.this$0.mHiddenMapForStatic;
         MarkerOptions endMarker = new MarkerOptions();
         endMarker.position(end);
         endMarker.icon(BitmapDescriptorFactory.fromResource(2131231286));
         endMap.addMarker(endMarker);
         this.this$0.mHiddenMapForStatic.addPolyline(polyline);
         this.this$0.mHiddenMapForStatic.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));
         this.this$0.mHiddenMapForStatic.setOnMapLoadedCallback(new TabActivity$2$2(this, onCancelNotifier, resultHandler, driveId, tag, latch));
      } catch (Throwable error) {
         CLog.e(tag, "Error getting snapshot for drive id: " + driveId, error);
         latch.countDown();
         if (!onCancelNotifier.isDisposed()) {
            resultHandler.onError(error);
         }
      }

   }

   @Override
   public void run() {
      try {
         while(true) {
            // take blocks until a request is queued; an interrupt while it is blocked throws
            // InterruptedException and ends the loop.
            TabActivity.MapRequest request = (TabActivity.MapRequest)TabActivity.getStaticMapQueue(this.this$0).take();
            io.reactivex.Observer resultObserver = request.getResultObserver();
            TabActivity$2$1 cancelNotifier = new TabActivity$2$1(this);
            // The observer gets its Disposable before any onNext or onError, as the RxJava
            // Observer contract requires.
            resultObserver.onSubscribe(cancelNotifier);
            String tag = request.getTag();
            LatLng start = new LatLng(request.getStart().lat, request.getStart().lon);
            LatLng end = new LatLng(request.getEnd().lat, request.getEnd().lon);
            String driveId = request.getDriveId();
            CLog.d(tag, "Seeking static map for drive id: " + driveId);

            try {
               // getWaypoints runs here on the worker thread, so any reading a request does to
               // build its list stays off the main thread.
               List<com.talvario.sdk.types.LatLng> waypoints = request.getWaypoints();
               LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
               PolylineOptions polyline = new PolylineOptions();
               polyline.color(this.this$0.getResources().getColor(2131099687));
               polyline.width(2.0F);

               for (com.talvario.sdk.types.LatLng waypoint : waypoints) {
                  LatLng point = new LatLng(waypoint.lat, waypoint.lng);
                  boundsBuilder.include(point);
                  polyline.add(point);
               }

               // An empty waypoint list leaves the builder with no points, so build throws and the
               // catch below sends the error to the observer.
               LatLngBounds bounds = boundsBuilder.build();
               CountDownLatch latch = new CountDownLatch(1);
               // the map can only be drawn on the main thread
               this.this$0.getHandler().post(() -> TabActivity$2.relayUpdateMap(this, tag, driveId, start, end, polyline, bounds, cancelNotifier, resultObserver, latch));
               // The result of await is ignored: after 6000 ms the worker moves on even if no
               // snapshot arrived.
               latch.await(6000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
               // Rethrown so the outer catch ends the thread; otherwise the Throwable catch below
               // would treat the interrupt as a per-request error.
               throw new InterruptedException();
            } catch (Throwable error) {
               // Failures before the post, such as reading waypoints, are logged and reported
               // unless the observer has disposed, and the loop goes on.
               CLog.w(tag, "Error retrieving static map for drive id: " + driveId + ": \n" + error.toString());
               if (!cancelNotifier.isDisposed()) {
                  resultObserver.onError(error);
               }
            }
         }
      } catch (InterruptedException e) {
         CLog.i("TabActivity", "Exiting static map thread");
      }
   }
}
