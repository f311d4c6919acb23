package com.talvario.sdk.internal.types;

/**
 * Request to link a tag to a vehicle.
 */
public class SetVehicleTagRequest {

  /** ID of the vehicle. */
  public final Long shortVehicleId;

  /** MAC address of the tag to link. */
  public final String tagMacAddress;

  /** Challenge response from the tag. */
  public final String challenge;

  /**
   * The boxed shortVehicleId may be null. The hex challenge response is stored in the field named
   * challenge.
   */
  public SetVehicleTagRequest(
      Long shortVehicleId, String tagMacAddress, String challengeResponseHex) {
    this.shortVehicleId = shortVehicleId;
    this.tagMacAddress = tagMacAddress;
    this.challenge = challengeResponseHex;
  }

  @Override
  public String toString() {
    return "SetVehicleTagV2Request{"
            + "shortVehicleId='"
            + shortVehicleId
            + '\''
            + ", tagMacAddress='"
            + tagMacAddress
            + '\''
            + ", challenge='"
            + challenge
            + '\''
            + '}';
  }
}
