package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.Vehicles;

/**
 * GET get_vehicles during a sync: the user's vehicles, kept in VehicleDb for the tag trips.
 */
public class AppServerGetVehiclesTask extends AppServerTask<Void, Vehicles> {

    public AppServerGetVehiclesTask(Context context) {
        super(context, "get_vehicles", PassThruRequester.REQUEST_METHOD.GET, VehicleDb.GET_VEHICLES_PATH, null, Vehicles.class);
    }

    @Override
    protected void onSuccess(Vehicles response) {
        if (response != null) {
            VehicleDb.get(context).store(response.vehicles);
        }
    }
}
