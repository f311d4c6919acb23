/*
 * Wraps SDK managers in logging decorators. Each wrap method checks its arguments, asks the
 * ApiLoggerFactory for a logger under a fixed tag, and returns a logger class that holds the
 * original delegate. Callers such as AppInfoManagerProvider reach these methods through the static
 * instance. getPiiRedacter returns the shared DefaultPiiRedacter as a DeviceInfoProvider.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.apilog.AppInfoManagerLogger;
import com.talvario.mobilesdk.core.internal.apilog.AuthenticationManagerLogger;
import com.talvario.mobilesdk.core.internal.apilog.SessionActivatorLogger;
import com.talvario.mobilesdk.util.internal.Decorator;
import com.talvario.mobilesdk.util.internal.RuntimeMarker;

import kotlinx.coroutines.CoroutineScope;

public final class ApiLoggingDecorators {
   /**
    * The only instance, because the constructor is private, so every wrap call goes through this
    * field.
    */
   public static final ApiLoggingDecorators instance = new ApiLoggingDecorators();

   private ApiLoggingDecorators() {
   }

   @Decorator
   public final AppInfoManager wrapAppInfoManager(AppInfoManager delegate, ApiLoggerFactory apiLogger) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      Intrinsics.checkNotNullParameter(apiLogger, "apiLogger");
      // The tag names the wrapped API, so entries from each wrapper can be told apart in the log.
      return new AppInfoManagerLogger(delegate, apiLogger.createLogger("API.AppInfoManager"));
   }

   @Decorator
   public final AuthenticationManager wrapAuthenticationManager(
      AuthenticationManager delegate,
      ApiLoggerFactory apiLogger,
      DeviceInfoProvider piiRedacter,
      @RuntimeMarker CoroutineScope scope
   ) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      Intrinsics.checkNotNullParameter(apiLogger, "apiLogger");
      Intrinsics.checkNotNullParameter(piiRedacter, "piiRedacter");
      Intrinsics.checkNotNullParameter(scope, "scope");
      // The scope and the redacter are passed on as they are; the wrapper decides what it runs in
      // the scope.
      return new AuthenticationManagerLogger(delegate, apiLogger.createLogger("API.AuthenticationManager"), piiRedacter, scope);
   }

   public final DeviceInfoProvider getPiiRedacter() {
      // Every call returns the same DefaultPiiRedacter singleton, not a new redacter.
      return DefaultPiiRedacter.instance;
   }

   @Decorator
   public final EventSender wrapSessionActivator(EventSender delegate, ApiLoggerFactory apiLogger, DeviceInfoProvider piiRedacter) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      Intrinsics.checkNotNullParameter(apiLogger, "apiLogger");
      Intrinsics.checkNotNullParameter(piiRedacter, "piiRedacter");
      // Wraps an EventSender, used here as the session activator, under its own tag and with the
      // given redacter.
      return new SessionActivatorLogger(delegate, apiLogger.createLogger("API.SessionActivator"), piiRedacter);
   }
}
