/*
 * Fans each log call out to every registered CrashRepository. Each level method checks its
 * arguments, builds a LogData with a fixed priority and hands it to dispatch. dispatch filters on
 * the enabled flag, then calls log on each logger in the order the loggers were added. The logger
 * set and the flag are plain fields shared by every caller of one instance.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class LogDispatcher implements LogSink {
   /**
    * Starts false, so verbose and debug entries are dropped until setEnabled(true) is called.
    */
   private boolean enabled;
   /**
    * LinkedHashSet keeps registration order and ignores a logger equal to one already added, so no
    * logger is called twice for one entry.
    */
   private final Set<CrashRepository> loggers = new LinkedHashSet();

   @Override
   public void addLogger(CrashRepository logger) {
      Intrinsics.checkNotNullParameter(logger, "logger");
      this.loggers.add(logger);
   }

   // Verbose and debug entries are only forwarded while logging is enabled.
   private final void dispatch(LogData logData) {
      // Levels used below: verbose 2, debug 3, info 4, warn 5, error 6, wtf 7. With enabled false,
      // only verbose (2) and debug (3) fail this test.
      if (this.enabled || logData.getPriority() > 3) {
         // Every logger gets the same LogData object; an exception thrown by one logger ends the
         // loop, so later loggers miss that entry.
         Iterator iterator = this.loggers.iterator();

         while (iterator.hasNext()) {
            ((CrashRepository)iterator.next()).log(logData);
         }
      }
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public void setEnabled(boolean enabled) {
      // Takes effect from the next dispatch; entries already passed on are unaffected.
      this.enabled = enabled;
   }

   @Override
   public void wtf(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Priority 7, the highest level; it always passes the filter.
      this.dispatch(new LogData(7, logSource, message, callSiteInfo, throwable));
   }

   @Override
   public void verbose(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Priority 2, dropped unless enabled is true.
      this.dispatch(new LogData(2, logSource, message, callSiteInfo, throwable));
   }

   @Override
   public void debug(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Priority 3, the highest level the filter can drop.
      this.dispatch(new LogData(3, logSource, message, callSiteInfo, throwable));
   }

   @Override
   public void warn(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Priority 5, forwarded whether or not enabled is set.
      this.dispatch(new LogData(5, logSource, message, callSiteInfo, throwable));
   }

   @Override
   public void info(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Priority 4, the lowest level forwarded while disabled.
      this.dispatch(new LogData(4, logSource, message, callSiteInfo, throwable));
   }

   @Override
   public void error(String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      // Priority 6, forwarded whether or not enabled is set.
      this.dispatch(new LogData(6, logSource, message, callSiteInfo, throwable));
   }
}
