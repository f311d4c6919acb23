package com.talvario.sdk.internal.datareset;

import F4.c_2;

import T4.a_2;

import android.content.SharedPreferences;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.sdk.OkHttpClientCacheClearer;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor;

/**
 * Builds DrivewellLogoutDataResetImpl from five held a_2 fields, kept in the same order as the
 * constructor's parameters.
 */
public final class DrivewellLogoutDataResetImpl_Factory implements c_2<DrivewellLogoutDataResetImpl> {
  private final a_2<AuthenticationManager> authManagerProvider;

  private final a_2<PassThruRequester> requesterProvider;

  private final a_2<SharedPreferences> preferencesProvider;

  private final a_2<OkHttpClientCacheClearer> clearerProvider;

  private final a_2<PhoneOnlyWiFiSuppressor> suppressorProvider;

  public DrivewellLogoutDataResetImpl_Factory(a_2<AuthenticationManager> authManagerProvider,
      a_2<PassThruRequester> requesterProvider,
      a_2<SharedPreferences> preferencesProvider,
      a_2<OkHttpClientCacheClearer> clearerProvider,
      a_2<PhoneOnlyWiFiSuppressor> suppressorProvider) {
    this.authManagerProvider = authManagerProvider;
    this.requesterProvider = requesterProvider;
    this.preferencesProvider = preferencesProvider;
    this.clearerProvider = clearerProvider;
    this.suppressorProvider = suppressorProvider;
  }

  @Override
  public DrivewellLogoutDataResetImpl get() {
    // Calls get() on every field each time, so each call builds a new
    // DrivewellLogoutDataResetImpl. No instance is cached here.
    return newInstance(authManagerProvider.get(), requesterProvider.get(), preferencesProvider.get(), clearerProvider.get(), suppressorProvider.get());
  }

  public static DrivewellLogoutDataResetImpl_Factory create(
      a_2<AuthenticationManager> authManagerProvider,
      a_2<PassThruRequester> requesterProvider,
      a_2<SharedPreferences> preferencesProvider,
      a_2<OkHttpClientCacheClearer> clearerProvider,
      a_2<PhoneOnlyWiFiSuppressor> suppressorProvider) {
    return new DrivewellLogoutDataResetImpl_Factory(authManagerProvider, requesterProvider, preferencesProvider, clearerProvider, suppressorProvider);
  }

  /**
   * For callers that already hold the dependencies. The argument order must match the
   * DrivewellLogoutDataResetImpl constructor.
   */
  public static DrivewellLogoutDataResetImpl newInstance(AuthenticationManager authManager,
      PassThruRequester requester, SharedPreferences preferences, OkHttpClientCacheClearer clearer,
      PhoneOnlyWiFiSuppressor suppressor) {
    return new DrivewellLogoutDataResetImpl(authManager, requester, preferences, clearer, suppressor);
  }
}
