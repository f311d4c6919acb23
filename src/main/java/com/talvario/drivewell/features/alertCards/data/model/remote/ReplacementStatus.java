/*
 * Three replacement states, NO, SOON and REPLACE, with entries listing them in declaration order.
 */
package com.talvario.drivewell.features.alertCards.data.model.remote;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ReplacementStatus {
   NO,
   SOON,
   REPLACE;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return entries;
   }
}
