/*
 * Runs one of three zero-argument handlers on the stored target, chosen by opcode: 0 runs
 * SvrTagHandler's pending work, 1 runs the local service handler's scheduled task, and any other
 * value finishes the link listener.
 */
package com.talvario.sdk;

public final class HandlerRunnable implements Runnable {
    public final int opcode;
    public final Object target;


    public HandlerRunnable(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.opcode) {
            case 0:
                SvrTagHandler.runPendingWork((SvrTagHandler)this.target);
                break;
            case 1:
                TelematicsManager.LocalServiceHandler.handleScheduledTask((TelematicsManager.LocalServiceHandler)this.target);
                break;
            default:
                VehicleTagLinker.LinkListener.onFinished((VehicleTagLinker.LinkListener)this.target);
        }

    }
}
