/*
 * Process-wide logger. The single instance owns one LogDispatcher and forwards every call to it,
 * so registered loggers and the enabled flag are shared by all code that logs through instance.
 * Each level method repeats the argument checks before delegating, so a null argument fails here
 * under the same parameter name.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class SharedLogger implements LogSink {
   /**
    * Created when the class loads; the private constructor keeps this as the only instance.
    */
   public static final SharedLogger instance = new SharedLogger();
   /**
    * Private and never returned, so loggers can only be added, and the flag only set, through this
    * class.
    */
   private final LogDispatcher delegate = new LogDispatcher();

   private SharedLogger() {
   }

   @Override
   public void addLogger(CrashRepository logger) {
      Intrinsics.checkNotNullParameter(logger, "logger");
      // Added loggers stay in the dispatcher's set; nothing in this class removes them.
      this.delegate.addLogger(logger);
   }

   @Override
   public boolean isEnabled() {
      return this.delegate.isEnabled();
   }

   /**
    * Flips the flag for every user of instance at once; while false, verbose and debug entries are dropped by
    * the dispatcher.
    */
   @Override
   public void setEnabled(boolean enabled) {
      this.delegate.setEnabled(enabled);
   }

   @Override
   public void wtf(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Becomes priority 7 in the dispatcher, so it is always forwarded.
      this.delegate.wtf(logSource, message, callSiteInfo, throwable);
   }

   @Override
   public void verbose(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Becomes priority 2, so it is dropped while the shared flag is false.
      this.delegate.verbose(logSource, message, callSiteInfo, throwable);
   }

   @Override
   public void debug(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Becomes priority 3, so it is also dropped while the flag is false.
      this.delegate.debug(logSource, message, callSiteInfo, throwable);
   }

   @Override
   public void warn(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Becomes priority 5, forwarded whatever the flag.
      this.delegate.warn(logSource, message, callSiteInfo, throwable);
   }

   @Override
   public void info(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Becomes priority 4, forwarded whatever the flag.
      this.delegate.info(logSource, message, callSiteInfo, throwable);
   }

   @Override
   public void error(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Becomes priority 6, forwarded whatever the flag.
      this.delegate.error(logSource, message, callSiteInfo, throwable);
   }
}
