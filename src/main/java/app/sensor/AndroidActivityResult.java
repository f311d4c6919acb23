/*
 * Wraps one Play Services activity recognition result as an event source. The constructor copies
 * each probable activity into a DetectedActivityWrapper list once; getEvents then returns that
 * list and getTimestampMs reads the result's time.
 */
package app.sensor;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.List;

public final class AndroidActivityResult implements EventSource3 {
   public final ArrayList activities;
   public final ActivityRecognitionResult activityResult;

   public AndroidActivityResult(ActivityRecognitionResult activityResult) {
      this.activityResult = activityResult;
      Iterable probableActivities = activityResult.getProbableActivities();
      SensorHelpers.checkNotNullExpressionValue(probableActivities, "getProbableActivities(...)");
      // The list is presized to the iterable's size when it is a collection, or to 10 otherwise.
      ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(probableActivities, 10));

      for(DetectedActivity activity : (Iterable<DetectedActivity>)probableActivities) {
         list.add(new DetectedActivityWrapper(activity));
      }

      this.activities = list;
   }

   @Override
   public final long getTimestampMs() {
      return this.activityResult.getTime();
   }

   @Override
   public final List getEvents() {
      return this.activities;
   }
}
