/*
 * Builds AppStateProviderImpl objects for Dagger from seven Providers: a time source plus six
 * platform-state wrappers for battery restriction, standby bucket, app importance, display, doze
 * mode and foreground state. The constructor stores the providers. get() pulls one value from each
 * provider, casts it to its concrete type and passes them all to newInstance. newInstance calls
 * the AppStateProviderImpl constructor in that same fixed order. Because the providers are raw, a
 * provider that yields the wrong type fails only at get(), with a ClassCastException from the
 * cast.
 */
package com.talvario.mobilesdk.appstate.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportanceInfo;
import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucketWrapper;
import com.talvario.mobilesdk.appstate.tminternal.batteryrestriction.BatteryRestrictionWrapper;
import com.talvario.mobilesdk.appstate.tminternal.display.DisplayWrapper;
import com.talvario.mobilesdk.appstate.tminternal.doze.DozeModeWrapper;
import com.talvario.mobilesdk.appstate.tminternal.foreground.ForegroundStateWrapper;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class AppStateProviderImpl_Factory implements Factory {
  /**
   * The seven provider fields are final and set once in the constructor, and each one is read
   * again on every get().
   */
  private final Provider timeProvider;

  private final Provider batteryRestrictionWrapperProvider;

  private final Provider appStandbyBucketWrapperProvider;

  private final Provider appImportanceInfoProvider;

  private final Provider displayWrapperProvider;

  private final Provider dozeModeWrapperProvider;

  private final Provider foregroundStateWrapperProvider;

  public AppStateProviderImpl_Factory(
      Provider timeProvider,
      Provider batteryRestrictionWrapperProvider,
      Provider appStandbyBucketWrapperProvider,
      Provider appImportanceInfoProvider,
      Provider displayWrapperProvider,
      Provider dozeModeWrapperProvider,
      Provider foregroundStateWrapperProvider) {
    this.timeProvider = timeProvider;
    this.batteryRestrictionWrapperProvider = batteryRestrictionWrapperProvider;
    this.appStandbyBucketWrapperProvider = appStandbyBucketWrapperProvider;
    this.appImportanceInfoProvider = appImportanceInfoProvider;
    this.displayWrapperProvider = displayWrapperProvider;
    this.dozeModeWrapperProvider = dozeModeWrapperProvider;
    this.foregroundStateWrapperProvider = foregroundStateWrapperProvider;
  }

  /**
   * Each call asks every provider anew, so whether dependencies are shared or fresh depends on how
   * the providers scope their values.
   */
  @Override
  public AppStateProviderImpl get() {
    return newInstance(
        (TimeProvider) timeProvider.get(),
        (BatteryRestrictionWrapper) batteryRestrictionWrapperProvider.get(),
        (AppStandbyBucketWrapper) appStandbyBucketWrapperProvider.get(),
        (AppImportanceInfo) appImportanceInfoProvider.get(),
        (DisplayWrapper) displayWrapperProvider.get(),
        (DozeModeWrapper) dozeModeWrapperProvider.get(),
        (ForegroundStateWrapper) foregroundStateWrapperProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; unlike the parameterless factories in
   * this package, it returns a new factory on each call rather than a shared one.
   */
  public static AppStateProviderImpl_Factory create(
      Provider timeProvider,
      Provider batteryRestrictionWrapperProvider,
      Provider appStandbyBucketWrapperProvider,
      Provider appImportanceInfoProvider,
      Provider displayWrapperProvider,
      Provider dozeModeWrapperProvider,
      Provider foregroundStateWrapperProvider) {
    return new AppStateProviderImpl_Factory(timeProvider, batteryRestrictionWrapperProvider, appStandbyBucketWrapperProvider, appImportanceInfoProvider, displayWrapperProvider, dozeModeWrapperProvider, foregroundStateWrapperProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the object without providers; the
   * argument order must match the AppStateProviderImpl constructor.
   */
  public static AppStateProviderImpl newInstance(TimeProvider timeProvider,
      BatteryRestrictionWrapper batteryRestrictionWrapper,
      AppStandbyBucketWrapper appStandbyBucketWrapper, AppImportanceInfo appImportanceInfo,
      DisplayWrapper displayWrapper, DozeModeWrapper dozeModeWrapper,
      ForegroundStateWrapper foregroundStateWrapper) {
    return new AppStateProviderImpl(timeProvider, batteryRestrictionWrapper, appStandbyBucketWrapper, appImportanceInfo, displayWrapper, dozeModeWrapper, foregroundStateWrapper);
  }
}
