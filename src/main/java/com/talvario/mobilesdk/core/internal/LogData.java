/*
 * Immutable value that holds one log entry: a priority, a source, a message, call-site attributes
 * and an optional throwable. Equality and hash cover all five fields, and copy builds a changed
 * instance. The component and getter methods expose the fields, some under a second name.
 * LogDispatcher creates one of these per call and hands the same object to every registered
 * CrashRepository.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LogData {
   private final String logSource;
   private final String message;
   /**
    * The map reference is kept as given, so later changes to the caller's map show up in this
    * entry.
    */
   private final Map<String, String> callSiteInfo;
   /**
    * The only nullable field; it is the one constructor argument that is not null-checked.
    */
   private final Throwable throwable;
   private final int priority;


   /**
    * priority is stored unchecked; LogDispatcher uses 2 to 7 and drops 2 and 3 while disabled.
    */
   public LogData(int priority, String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      this.priority = priority;
      this.logSource = logSource;
      this.message = message;
      this.callSiteInfo = callSiteInfo;
      this.throwable = throwable;
   }

   // Each set bit in mask replaces the matching argument with this entry's current value.
   public static LogData copy$default(LogData data, int priority, String logSource, String message, Map callSiteInfo, Throwable throwable, int mask, Object marker) {
      int newPriority;
      // Example: mask 5 (bits 1 and 4) keeps this entry's priority and message and takes
      // logSource, callSiteInfo and throwable from the arguments.
      if ((mask & 1) != 0) {
         newPriority = data.priority;
      } else {
         newPriority = priority;
      }

      String newLogSource;
      if ((mask & 2) != 0) {
         newLogSource = data.logSource;
      } else {
         newLogSource = logSource;
      }

      String newMessage;
      if ((mask & 4) != 0) {
         newMessage = data.message;
      } else {
         newMessage = message;
      }

      Map newCallSiteInfo;
      if ((mask & 8) != 0) {
         newCallSiteInfo = data.callSiteInfo;
      } else {
         newCallSiteInfo = callSiteInfo;
      }

      Throwable newThrowable;
      if ((mask & 16) != 0) {
         newThrowable = data.throwable;
      } else {
         newThrowable = throwable;
      }

      // Goes through copy, so the null checks on logSource, message and callSiteInfo run again on
      // the merged values.
      return data.copy(newPriority, newLogSource, newMessage, newCallSiteInfo, newThrowable);
   }

   /**
    * component1 to component5 return the fields in constructor order, for destructuring.
    */
   public final int component1() {
      return this.priority;
   }

   public final String component2() {
      return this.logSource;
   }

   public final String component3() {
      return this.message;
   }

   public final Map<String, String> component4() {
      return this.callSiteInfo;
   }

   public final Throwable component5() {
      return this.throwable;
   }

   /**
    * Returns a new instance each time; the map reference is passed on as is.
    */
   public final LogData copy(int priority, String logSource, String message, Map<String, String> callSiteInfo, Throwable throwable) {
      Intrinsics.checkNotNullParameter(logSource, "logSource");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(callSiteInfo, "callSiteInfo");
      return new LogData(priority, logSource, message, callSiteInfo, throwable);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LogData)) {
         return false;
      } else {
         LogData data = (LogData)other;
         // Priority is compared first as a plain int, before the string, map and throwable
         // comparisons.
         if (this.priority != data.priority) {
            return false;
         } else if (!Intrinsics.areEqual(this.logSource, data.logSource)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, data.message)) {
            return false;
         } else if (!Intrinsics.areEqual(this.callSiteInfo, data.callSiteInfo)) {
            // areEqual treats two null throwables as equal; otherwise it uses the throwable's
            // equals, which is identity unless a subclass overrides it.
            return false;
         } else if (!Intrinsics.areEqual(this.throwable, data.throwable)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final Map<String, String> getCallSiteInfo() {
      return this.callSiteInfo;
   }

   public final String getLogSource() {
      return this.logSource;
   }

   public final int getPriority() {
      return this.priority;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Throwable getThrowable() {
      return this.throwable;
   }

   // The same fields under the names LogDataLogger reads them by.

   public final Map<String, String> getCallSiteMap() {
      // getCallSiteMap pairs with getCallSiteInfo, getText with getMessage, getLevel with
      // getPriority, getSource with getLogSource, and getError with getThrowable.
      return this.callSiteInfo;
   }

   public final String getText() {
      return this.message;
   }

   public final int getLevel() {
      return this.priority;
   }

   public final String getSource() {
      return this.logSource;
   }

   public final Throwable getError() {
      return this.throwable;
   }

   @Override
   public int hashCode() {
      // Folds the fields in constructor order with multiplier 31, so entries that are equal by
      // equals hash alike; a null throwable adds 0.
      int result = Integer.hashCode(this.priority) * 31;
      result = (this.logSource.hashCode() + result) * 31;
      result = (this.message.hashCode() + result) * 31;
      result = (this.callSiteInfo.hashCode() + result) * 31;
      Throwable throwable = this.throwable;
      return result + (throwable == null ? 0 : throwable.hashCode());
   }

   @Override
   public String toString() {
      // Prints every field, including the whole call-site map and the throwable's own toString.
      return "LogData(priority="
         + this.priority
         + ", logSource="
         + this.logSource
         + ", message="
         + this.message
         + ", callSiteInfo="
         + this.callSiteInfo
         + ", throwable="
         + this.throwable
         + ")";
   }
}
