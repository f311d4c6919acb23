/*
 * Contract for starting, querying, ending and deregistering a timed standby mode.
 */
package com.talvario.sdk.internal.standby;

public interface StandbyModeManagerInterface {
    void setStandbyMinutes(int duration);

    boolean isInStandby();

    long getStandbyEndTime();

    void deregisterDevice();

    void recordExit();
}
