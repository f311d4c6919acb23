/*
 * Consumer that dispatches on the kind fixed at construction. Kind 0 passes the value as a String
 * to DrivesApiHandler.handleDriveDetailsResponseStatic, and every other kind passes it as a List
 * to DrivesApiHandler.purgeTripsFromList, both with the stored handler.
 */
package com.talvario.drivewell.api;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DrivesCallbackConsumer implements Consumer {

    public final int kind;
    public final DrivesApiHandler handler;

    public DrivesCallbackConsumer(DrivesApiHandler drivesApiHandler, int kind) {
        this.kind = kind;
        this.handler = drivesApiHandler;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        DrivesApiHandler drivesApiHandler = this.handler;
        switch (kind) {
            default: {
                // A value whose type does not match its kind fails here with a ClassCastException.
                DrivesApiHandler.purgeTripsFromList((List) value, drivesApiHandler);
                return;
            }
            case 0:
                break;
        }
        DrivesApiHandler.handleDriveDetailsResponseStatic(drivesApiHandler, (String) value);
    }
}
