package com.talvario.mobilesdk.crash.api.roadside

/**
 * The roadside services a driver can request: emergency medical help and towing.
 */
public interface RoadsideServices {
    public val emsService: EmsService

    public val towService: TowService
}
