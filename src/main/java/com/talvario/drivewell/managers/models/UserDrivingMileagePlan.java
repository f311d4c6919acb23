package com.talvario.drivewell.managers.models;

import java.util.List;

/**
 * One vehicle's page of the mileage cards: the vehicle's name and its driving plans.
 */
public class UserDrivingMileagePlan {
    public String mVehicleName;

    public List<VehicleDrivingPlan> mDrivingPlansList;

    public UserDrivingMileagePlan(String vehicleName, List<VehicleDrivingPlan> drivingPlansList) {
        mVehicleName = vehicleName;
        mDrivingPlansList = drivingPlansList;
    }
}
