package com.talvario.sdk.internal.types;

import com.talvario.sdk.types.AppServerResponse;

import java.util.List;
import java.util.Map;

/**
 * Response received when a tag is linked to a vehicle.
 */
public class SetVehicleTagResponse extends AppServerResponse {

  /** ID of the vehicle the tag was linked to. */
  public final long shortVehicleId;

  /** Linked tag MAC address. */
  public final String tagMacAddress;

  /** Whether the tag supports blinking. */
  public final Boolean supportsBlink;

  /** Whether the tag supports beeping. */
  public final Boolean supportsBeep;

  /** Instructions from the server. */
  public final List<Map<String, String>> instructions;

  /**
   * The blink and beep flags are boxed, so they may be null. Check them before unboxing, or a
   * NullPointerException follows.
   */
  public SetVehicleTagResponse(
          long shortVehicleId,
          String tagMacAddress,
          Boolean blink,
          Boolean beep,
          List<Map<String, String>> instructions) {
    this.shortVehicleId = shortVehicleId;
    this.tagMacAddress = tagMacAddress;
    this.supportsBlink = blink;
    this.supportsBeep = beep;
    this.instructions = instructions;
  }

  /**
   * Builds an empty response. The primitive shortVehicleId becomes 0 and every reference field is
   * null, so readers must handle null instructions and flags.
   */
  public SetVehicleTagResponse() {
    this.shortVehicleId = 0;
    this.tagMacAddress = null;
    this.supportsBlink = null;
    this.supportsBeep = null;
    this.instructions = null;
  }

  @Override
  public String toString() {
    return "SetVehicleTagV2Response{"
        + "shortVehicleId='"
        + shortVehicleId
        + '\''
        + ", tagMacAddress='"
        + tagMacAddress
        + '\''
        + ", supportsBlink="
        + supportsBlink
        + ", supportsBeep="
        + supportsBeep
        + ", instructions="
        + instructions
        + '}';
  }
}
