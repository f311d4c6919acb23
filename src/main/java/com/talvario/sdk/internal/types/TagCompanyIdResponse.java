package com.talvario.sdk.internal.types;

/**
 * Response holding a tag company id.
 */
public class TagCompanyIdResponse {

  /** The company id value from the response. */
  public final short tagCompanyId;

  /**
   * This unboxes companyId, so a null argument throws NullPointerException.
   */
  public TagCompanyIdResponse(Short companyId) {
    this.tagCompanyId = companyId;
  }

  /**
   * Zero is the value when no id was given.
   */
  public TagCompanyIdResponse() {
    this.tagCompanyId = 0;
  }

  @Override
  public String toString() {
    return "TagCompanyIdResponse{" + "tagCompanyId=" + tagCompanyId + '}';
  }
}
