/*
 * Dagger factory for an EventSink binding built from a BootstrapperEventSink and TimedWakelocks.
 * get resolves both providers on every call and passes the values to
 * provideWakefulBootstrapperEventSink. That method delegates to the
 * provideWakefulBootstrapperEventSink method on BootstrapperModule.Companion.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.TimedWakelocks;

public final class BootstrapperModule_Companion_ProvideWakefulBootstrapperEventSinkFactory implements Factory<EventSink> {
  private final Provider<BootstrapperEventSink> bootstrapperEventSinkProvider;

  private final Provider<TimedWakelocks> timedWakelocksProvider;

  public BootstrapperModule_Companion_ProvideWakefulBootstrapperEventSinkFactory(
      Provider<BootstrapperEventSink> bootstrapperEventSinkProvider,
      Provider<TimedWakelocks> timedWakelocksProvider) {
    this.bootstrapperEventSinkProvider = bootstrapperEventSinkProvider;
    this.timedWakelocksProvider = timedWakelocksProvider;
  }

  @Override
  public EventSink get() {
    return provideWakefulBootstrapperEventSink(bootstrapperEventSinkProvider.get(), timedWakelocksProvider.get());
  }

  public static BootstrapperModule_Companion_ProvideWakefulBootstrapperEventSinkFactory create(
      Provider<BootstrapperEventSink> bootstrapperEventSinkProvider,
      Provider<TimedWakelocks> timedWakelocksProvider) {
    return new BootstrapperModule_Companion_ProvideWakefulBootstrapperEventSinkFactory(bootstrapperEventSinkProvider, timedWakelocksProvider);
  }

  /**
   * Can be called without providers by passing both dependencies directly.
   */
  public static EventSink provideWakefulBootstrapperEventSink(
      BootstrapperEventSink bootstrapperEventSink, TimedWakelocks timedWakelocks) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    // As a result, this binding never yields a null EventSink.
    return Preconditions.checkNotNullFromProvides(BootstrapperModule.Companion.provideWakefulBootstrapperEventSink(bootstrapperEventSink, timedWakelocks));
  }
}
