/*
 * Immutable value that pairs a crash ID with a long creation value. It provides value equality,
 * copy helpers and positional accessors.
 */
package com.talvario.mobilesdk.crash.internal;

public final class PendingCrash {

  private final long created;
  private final String crashId;

  public PendingCrash(String crashId, long created) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crashId, "crashId");
    this.crashId = crashId;
    this.created = created;
  }

  /**
   * Default-argument copy: mask bit 1 keeps the existing crashId and mask bit 2 keeps created. For
   * example, with mask 2, a call with "b" and 0 returns an object with ID b and the original
   * created value.
   */
  public static PendingCrash copy$default(PendingCrash pendingCrash,
    String crashId,
    long created,
    int mask,
    Object marker) {

    if ((mask & 1) != 0) {
      crashId = pendingCrash.crashId;
    }
    if ((mask & 2) != 0) {
      created = pendingCrash.created;
    }
    return pendingCrash.copy(crashId, created);
  }

  public final String component1() {
    return this.crashId;
  }

  public final long component2() {
    return this.created;
  }

  public final PendingCrash copy(String crashId, long created) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crashId, "crashId");
    return new PendingCrash(crashId, created);
  }

  public boolean equals(Object other) {

    if ((other instanceof PendingCrash)) {
      PendingCrash that = (PendingCrash) other;
      return kotlin.jvm.internal.Intrinsics.areEqual(this.crashId, that.crashId) && this.created == that.created;
    }
    return false;
  }

  public final long getCreated() {
    return this.created;
  }

  public final String getCrashId() {
    return this.crashId;
  }

  public int hashCode() {

    // Combines both fields as the crashId hash times 31 plus the long's hash. This is consistent
    // with equals, which compares the same two fields.
    int hashCode = this.crashId.hashCode() * 31;
    return Long.hashCode(this.created) + hashCode;
  }

  public String toString() {

    // Produces text such as PendingCrash(crashId=a, created=5).
    StringBuilder sb = new StringBuilder("PendingCrash(crashId=");
    sb.append(this.crashId);
    sb.append(", created=");
    sb.append(this.created);
    sb.append(')');
    return sb.toString();
  }
}
