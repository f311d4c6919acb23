/*
 * Builds DrivewellLogoutDataResetImpl instances for Dagger from five providers: an authentication
 * manager, a pass-through requester, shared preferences, an OkHttp cache clearer and a phone-only
 * Wi-Fi suppressor.
 */
package com.talvario.sdk.internal.datareset;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.sdk.OkHttpClientCacheClearer;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor;

public final class DrivewellLogoutDataResetImpl_Factory implements Factory<DrivewellLogoutDataResetImpl> {
  private final Provider<AuthenticationManager> authManagerProvider;

  private final Provider<PassThruRequester> requesterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<OkHttpClientCacheClearer> clearerProvider;

  private final Provider<PhoneOnlyWiFiSuppressor> suppressorProvider;

  public DrivewellLogoutDataResetImpl_Factory(Provider<AuthenticationManager> authManagerProvider,
      Provider<PassThruRequester> requesterProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<OkHttpClientCacheClearer> clearerProvider,
      Provider<PhoneOnlyWiFiSuppressor> suppressorProvider) {
    this.authManagerProvider = authManagerProvider;
    this.requesterProvider = requesterProvider;
    this.preferencesProvider = preferencesProvider;
    this.clearerProvider = clearerProvider;
    this.suppressorProvider = suppressorProvider;
  }

  @Override
  public DrivewellLogoutDataResetImpl get() {
    // Each call resolves every provider once, in constructor-argument order, and constructs a
    // fresh instance. Nothing is cached here, so repeated get() calls yield distinct objects.
    return newInstance(authManagerProvider.get(), requesterProvider.get(), preferencesProvider.get(), clearerProvider.get(), suppressorProvider.get());
  }

  public static DrivewellLogoutDataResetImpl_Factory create(
      Provider<AuthenticationManager> authManagerProvider,
      Provider<PassThruRequester> requesterProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<OkHttpClientCacheClearer> clearerProvider,
      Provider<PhoneOnlyWiFiSuppressor> suppressorProvider) {
    // Only stores the providers. No dependency is resolved until get() runs.
    return new DrivewellLogoutDataResetImpl_Factory(authManagerProvider, requesterProvider, preferencesProvider, clearerProvider, suppressorProvider);
  }

  public static DrivewellLogoutDataResetImpl newInstance(AuthenticationManager authManager,
      PassThruRequester requester, SharedPreferences preferences, OkHttpClientCacheClearer clearer,
      PhoneOnlyWiFiSuppressor suppressor) {
    // Lets callers that already hold all five dependencies build the instance directly, bypassing
    // the providers.
    return new DrivewellLogoutDataResetImpl(authManager, requester, preferences, clearer, suppressor);
  }
}
