/*
 * Dagger factory for ApplicationExitInfoReasonMapper. It has no inputs, so one shared factory
 * object serves every caller. Each get still asks the module for a mapper, which is a new object
 * every time.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LastProcessExitModule_ProvideApplicationExitInfoReasonMapperFactory implements Factory<ApplicationExitInfoReasonMapper> {
  @Override
  public ApplicationExitInfoReasonMapper get() {
    return provideApplicationExitInfoReasonMapper();
  }

  public static LastProcessExitModule_ProvideApplicationExitInfoReasonMapperFactory create() {
    return LastProcessExitModule_ProvideApplicationExitInfoReasonMapperFactory.InstanceHolder.INSTANCE;
  }

  public static ApplicationExitInfoReasonMapper provideApplicationExitInfoReasonMapper() {
    ApplicationExitInfoReasonMapper mapper = LastProcessExitModule.INSTANCE.provideApplicationExitInfoReasonMapper();
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }

  /**
   * Holder idiom: INSTANCE is created when the holder class is first used, on the first create
   * call, and JVM class initialization makes that creation happen only once.
   */
  public static final class InstanceHolder {
    private static final LastProcessExitModule_ProvideApplicationExitInfoReasonMapperFactory INSTANCE = new LastProcessExitModule_ProvideApplicationExitInfoReasonMapperFactory();

    private InstanceHolder() {
    }
  }
}
