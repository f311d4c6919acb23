/*
 * Lists alert banner kinds, each carrying an integer priority from 0 for NONE up to 4 for
 * TAG_UNLINKED; entries exposes the constants as a list in declaration order.
 */
package com.talvario.drivewell.features.alertCards.data.model.local;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AlertBannerType {
   NONE(0),
   PHONE_DISTRACTION(1),
   LOW_SCORE(2),
   LOOSE_TAG(3),
   TAG_UNLINKED(4);

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   private final int priority;

   AlertBannerType(int priority) {
      this.priority = priority;
   }

   public static EnumEntries getEntries() {
      return entries;
   }

   public final int getPriority() {
      return this.priority;
   }
}
