/*
 * Static helpers that let a string be redacted by naming the strategy on the value itself. Each
 * helper checks both arguments and forwards to the method of the same name on the given
 * DeviceInfoProvider.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.jvm.internal.Intrinsics;

public final class PiiRedacterKt {
   public static final String redactEdges(String value, DeviceInfoProvider piiRedacter) {
      // The "<this>" label marks value as the receiver of the extension call, so a null receiver
      // fails under that name.
      Intrinsics.checkNotNullParameter(value, "<this>");
      Intrinsics.checkNotNullParameter(piiRedacter, "piiRedacter");
      // What is kept depends on the redacter passed in; with DefaultPiiRedacter it is four
      // characters of the cipher output.
      return piiRedacter.redactEdges(value);
   }

   public static final String redactFull(String value, DeviceInfoProvider piiRedacter) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      Intrinsics.checkNotNullParameter(piiRedacter, "piiRedacter");
      return piiRedacter.redactFull(value);
   }

   public static final String redactPartial(String value, DeviceInfoProvider piiRedacter) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      Intrinsics.checkNotNullParameter(piiRedacter, "piiRedacter");
      // With DefaultPiiRedacter this one keeps the first four raw characters and does not use the
      // cipher.
      return piiRedacter.redactPartial(value);
   }

   public static final String redactSuffix(String value, DeviceInfoProvider piiRedacter) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      Intrinsics.checkNotNullParameter(piiRedacter, "piiRedacter");
      // With DefaultPiiRedacter this keeps the last four raw characters.
      return piiRedacter.redactSuffix(value);
   }

   public static final String redactTail(String value, DeviceInfoProvider piiRedacter) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      Intrinsics.checkNotNullParameter(piiRedacter, "piiRedacter");
      return piiRedacter.redactTail(value);
   }
}
