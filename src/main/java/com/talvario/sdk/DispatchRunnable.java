/*
 * Runs one of several deferred callbacks when executed. The opcode fixed at construction picks
 * which static helper receives the stored target and argument, and both are cast to the types that
 * opcode expects. An executor or handler can therefore carry many kinds of deliveries through one
 * Runnable class.
 */
package com.talvario.sdk;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.internal.types.SetVehicleTagRequest;
import com.talvario.sdk.tuple.Location;

public final class DispatchRunnable implements Runnable {
    public final int opcode;
    /**
     * Target and argument are stored as Object and cast only inside run(), so a wrong pairing with
     * the opcode fails as a ClassCastException when the task executes, not when it is built.
     */
    public final Object target;
    public final Object argument;


    public DispatchRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Opcodes 0 to 4 each map to a fixed handler. Any other value, negatives included, falls
        // to TagScanner.processResult, so an unexpected opcode reaches that handler rather than
        // being rejected.
        switch(this.opcode) {
            case 0:
                CmtLocationManager$LocationCallback.deliverLocation((CmtLocationManager$LocationCallback)this.target, (Location)this.argument);
                break;
            case 1:
                TagScanner.ScanListener.deliverResult((TagScanner.ScanListener)this.target, (String)this.argument);
                break;
            case 2:
                VehicleTagLinker$TagRequestCallback.handleRequest((VehicleTagLinker$TagRequestCallback)this.target, (SetVehicleTagRequest)this.argument);
                break;
            case 3:
                VehicleTagLinker.GattListener.handleGatt((VehicleTagLinker.GattListener)this.target, (CmtBluetoothGatt)this.argument);
                break;
            case 4:
                VehicleTagLinker.LinkListener.handleResult((VehicleTagLinker.LinkListener)this.target, (String)this.argument);
                break;
            default:
                TagScanner.processResult((TagScanner)this.target, (String)this.argument);
        }

    }
}
