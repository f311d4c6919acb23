package com.talvario.drivewell.drivingPlans;

import H4.m_2;

/**
 * Holds the manager and an operation code; DrivingPlanManager passes codes 0 to 3.
 */
public final class DrivingPlanAction implements m_2 {
    public final int operation;
    public final DrivingPlanManager manager;

    public DrivingPlanAction(DrivingPlanManager manager, int operation) {
        this.operation = operation;
        this.manager = manager;
    }
}
