/*
 * Reads the current sticky broadcast for a given action.
 */
package app.sensor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public final class ReceiverRegistrar implements StickyIntentFetcher {
   public final Context context;

   public ReceiverRegistrar(Context context) {
      this.context = context;
   }

   @Override
   public Intent fetch(String action) {
      IntentFilter filter = new IntentFilter(action);
      // With a null receiver Android keeps no registration and returns the last sticky Intent
      // matching the filter, or null if none has been sent.
      return ContextCompat.registerReceiver(this.context, null, filter, 4);
   }
}
