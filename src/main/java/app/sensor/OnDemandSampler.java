package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface OnDemandSampler {

   /**
    * Suspending call with a Unit result, so any sample output leaves by another path.
    */
   Object sample(Continuation<? super Unit> continuation);
}
