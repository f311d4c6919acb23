/*
 * Collects what was learned about one scanned tag while deciding whether to link it. The mark
 * methods set flags or record a reason, the getters read them back, and toString prints all of
 * them. The flags only go from false to true, because no method clears them. Both reasons start at
 * NONE, and a later mark call replaces an earlier one.
 */
package com.talvario.sdk.internal.types;

import java.util.Arrays;

/**
 * Contains basic data on a single scanned tag, as well as the reason why it was or wasn't
 * selected for linking.
 */
public final class TagScanMetaData {

  private TagReasonForRejection reasonRejected;
  private TagReasonForLinking reasonSelectedForLinking;
  private boolean tagIsActivated;
  private boolean isServiceBeacon;
  private boolean isDriveWellGenericTag;
  private boolean isLinkMeBeacon;
  private boolean isRequiredCompanyMatch;
  private boolean isSVRTag;
  private final String scannedMacAddress;

  /**
   * Both reasons start at NONE so that toString, which calls name() on each, never meets a null
   * unless one is set later.
   */
  public TagScanMetaData(String scannedMacAddress) {
    this.scannedMacAddress = scannedMacAddress;
    this.reasonSelectedForLinking = TagReasonForLinking.NONE;
    this.reasonRejected = TagReasonForRejection.NONE;
  }

  public final TagReasonForRejection getReasonRejected() {
    return this.reasonRejected;
  }

  public final TagReasonForLinking getReasonSelectedForLinking() {
    return this.reasonSelectedForLinking;
  }

  public final String getScannedMacAddress() {
    return this.scannedMacAddress;
  }

  public final boolean getTagIsActivated() {
    return this.tagIsActivated;
  }

  public final boolean isDriveWellGenericTag() {
    return this.isDriveWellGenericTag;
  }

  public final boolean isLinkMeBeacon() {
    return this.isLinkMeBeacon;
  }

  public final boolean isRequiredCompanyMatch() {
    return this.isRequiredCompanyMatch;
  }

  public final boolean isSVRTag() {
    return this.isSVRTag;
  }

  public final boolean isServiceBeacon() {
    return this.isServiceBeacon;
  }

  public final void markDrivewellGenericTag() {
    this.isDriveWellGenericTag = true;
  }

  public final void markLinkMeBeacon() {
    this.isLinkMeBeacon = true;
  }

  /**
   * Replaces any earlier rejection reason. Passing null is accepted here but makes toString throw
   * a NullPointerException.
   */
  public final void markLinkRejectionCause(TagReasonForRejection reasonRejected) {
    this.reasonRejected = reasonRejected;
  }

  public final void markMatchesRequiredCompany() {
    this.isRequiredCompanyMatch = true;
  }

  public final void markMatchesServiceBeacon() {
    this.isServiceBeacon = true;
  }

  /**
   * Replaces any earlier linking reason. A null here also makes toString throw when it calls
   * name().
   */
  public final void markReasonForLinking(TagReasonForLinking reason) {
    this.reasonSelectedForLinking = reason;
  }

  public final void markSVRTag() {
    this.isSVRTag = true;
  }

  public final void markTagActivated() {
    this.tagIsActivated = true;
  }

  @Override
  public String toString() {
    // The explicit indexes %1$s to %9$s match the array order, and the copy keeps all nine items.
    // A fresh instance prints false for each flag and NONE for both reasons.
    String format =
        String.format(
            "{scanned_mac_address=%1$s, tag_is_activated=%2$s, is_drivewell_generic_tag=%3$s, is_linkme_beacon=%4$s, tag_matches_company=%5$s, is_svr_tag=%6$s, is_service_beacon=%7$s, reason_rejected=%8$s, reason_for_linking=%9$s}",
            Arrays.copyOf(
                new Object[] {
                  this.scannedMacAddress,
                  Boolean.valueOf(this.tagIsActivated),
                  Boolean.valueOf(this.isDriveWellGenericTag),
                  Boolean.valueOf(this.isLinkMeBeacon),
                  Boolean.valueOf(this.isRequiredCompanyMatch),
                  Boolean.valueOf(this.isSVRTag),
                  Boolean.valueOf(this.isServiceBeacon),
                  this.reasonRejected.name(),
                  this.reasonSelectedForLinking.name()
                },
                9));
    return format;
  }

}
