package com.talvario.sdk.internal.types;

/**
 * Reasons a scanned tag was selected for linking.
 */
public enum TagReasonForLinking {
  EXCEEDS_REQUIRED_SIGNAL_STRENGTH,

  SERVER_VALIDATES_TAG_CAN_BE_LINKED,

  /** Default value when no reason was set. */
  NONE;

  public static kotlin.enums.EnumEntries getEntries() {
    return $ENTRIES;
  }

  /**
   * Built once from values(), so the entries follow declaration order.
   */
  private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
