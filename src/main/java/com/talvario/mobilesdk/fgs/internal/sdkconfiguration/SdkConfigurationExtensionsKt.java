/*
 * Reads two boolean flags out of an SDK configuration map and defaults each one to false.
 */
package com.talvario.mobilesdk.fgs.internal.sdkconfiguration;

import com.talvario.mobilesdk.drivedetector.util.tminternal.sdkconfiguration.LenientValuesKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SdkConfigurationExtensionsKt {
   private static final String ALWAYS_FOREGROUND = "fgs.alwaysForeground";
   private static final String DEBUG_AUTO_EXIT_PROCESS = "debug_auto_exit_process";

   /**
    * Looks up the fgs.alwaysForeground key and converts it with lenientBoolean; when that yields
    * null, the flag is false. A null map fails the Kotlin receiver check.
    */
   public static final boolean getAlwaysForegound(Map<String, ? extends Object> map) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      Boolean value = LenientValuesKt.lenientBoolean(map.get("fgs.alwaysForeground"));
      return value != null ? value : false;
   }

   /**
    * The debug_auto_exit_process key follows the same rule.
    */
   public static final boolean getAutoExitProcess(Map<String, ? extends Object> map) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      Boolean value = LenientValuesKt.lenientBoolean(map.get("debug_auto_exit_process"));
      return value != null ? value : false;
   }
}
