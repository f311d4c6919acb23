/*
 * Callback that receives SensorResult values, one per onResult call.
 */
package app.sensor;

import results.SensorResult;

public interface ResultListener {

   void onResult(SensorResult result);
}
