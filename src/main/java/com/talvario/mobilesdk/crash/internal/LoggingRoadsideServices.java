/*
 * Wraps a RoadsideServices so that each service it hands out first passes through a
 * caller-supplied function. Each getter asks the delegate for its service, then returns whatever
 * the matching function yields, so a function may return the same object or a replacement.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;
import com.talvario.mobilesdk.crash.api.roadside.TowService;

public final class LoggingRoadsideServices implements RoadsideServices {

  private final RoadsideServices delegate;
  private final kotlin.jvm.functions.Function1 emsServiceLogger;
  private final kotlin.jvm.functions.Function1 towServiceLogger;

  public LoggingRoadsideServices(RoadsideServices delegate,
    kotlin.jvm.functions.Function1<? super EmsService, ? extends EmsService> emsServiceLogger,
    kotlin.jvm.functions.Function1<? super TowService, ? extends TowService> towServiceLogger) {

    // All three arguments are required, so a null fails here rather than at the first getter call.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delegate, "delegate");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emsServiceLogger, "emsServiceLogger");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(towServiceLogger, "towServiceLogger");
    this.delegate = delegate;
    this.emsServiceLogger = emsServiceLogger;
    this.towServiceLogger = towServiceLogger;
  }

  @Override
  public EmsService getEmsService() {
    // Asks the delegate again on every call, then casts the function's result back to EmsService.
    return (EmsService) this.emsServiceLogger.invoke(this.delegate.getEmsService());
  }

  @Override
  public TowService getTowService() {
    return (TowService) this.towServiceLogger.invoke(this.delegate.getTowService());
  }
}
