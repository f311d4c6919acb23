/*
 * Otto bus that always delivers events on the main thread. A post from any other thread is
 * re-posted through a main-looper Handler.
 */
package com.talvario.sdk.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class ThreadedBus extends Bus {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new Runnable() {
                @Override 
                public void run() {
                    // This runs on the main looper, so the re-entrant call takes the first branch
                    // and dispatches the event.
                    post(event);
                }
            });
        }
    }
}
