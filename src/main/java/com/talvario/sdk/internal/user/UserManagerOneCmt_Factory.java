/*
 * Builds UserManagerOneCmt from ten dependencies, each supplied through its own Provider: the
 * authentication manager, the event sender and event flow source, the secrets provider, a
 * coroutine scope with dispatchers, a pass-through requester, the configuration, an error
 * converter and a profile setter. The factory stores the providers unchanged and resolves all of
 * them inside get(), in constructor order, then passes the values to newInstance. No instance is
 * cached, so repeated get() calls build separate user managers unless the providers themselves
 * return shared objects.
 */
package com.talvario.sdk.internal.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.EventFlowSource;
import com.talvario.mobilesdk.core.internal.EventSender;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.internal.profile.ProfileSetter;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.Dispatchers;
import com.talvario.sdk.util.OneCmtErrorConverter;

import kotlinx.coroutines.CoroutineScope;

public final class UserManagerOneCmt_Factory implements Factory<UserManagerOneCmt> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<EventSender> eventSenderProvider;

  private final Provider<EventFlowSource> eventFlowSourceProvider;

  /**
   * Unlike its siblings, this field lacks the Provider suffix, but it still holds a Provider of
   * SecretsProvider, not a SecretsProvider.
   */
  private final Provider<SecretsProvider> secretsProvider;

  /**
   * This is resolved once per get() call, so a provider that returns a new scope gives each user
   * manager its own scope.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<PassThruRequester> passThruRequesterProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<OneCmtErrorConverter> errorConverterProvider;

  private final Provider<ProfileSetter> profileSetterProvider;

  /**
   * The providers are taken as given with no null checks, so a null provider fails only later,
   * when get() calls it.
   */
  public UserManagerOneCmt_Factory(Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<EventSender> eventSenderProvider, Provider<EventFlowSource> eventFlowSourceProvider,
      Provider<SecretsProvider> secretsProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Dispatchers> dispatchersProvider,
      Provider<PassThruRequester> passThruRequesterProvider,
      Provider<Configuration> configurationProvider,
      Provider<OneCmtErrorConverter> errorConverterProvider,
      Provider<ProfileSetter> profileSetterProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.eventFlowSourceProvider = eventFlowSourceProvider;
    this.secretsProvider = secretsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.passThruRequesterProvider = passThruRequesterProvider;
    this.configurationProvider = configurationProvider;
    this.errorConverterProvider = errorConverterProvider;
    this.profileSetterProvider = profileSetterProvider;
  }

  @Override
  public UserManagerOneCmt get() {
    // Every provider is invoked on each call, left to right. An exception from any of them aborts
    // construction before the constructor runs.
    return newInstance(authenticationManagerProvider.get(), eventSenderProvider.get(), eventFlowSourceProvider.get(), secretsProvider.get(), coroutineScopeProvider.get(), dispatchersProvider.get(), passThruRequesterProvider.get(), configurationProvider.get(), errorConverterProvider.get(), profileSetterProvider.get());
  }

  /**
   * A static shortcut to the constructor, for places that need a factory object rather than an
   * instance.
   */
  public static UserManagerOneCmt_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<EventSender> eventSenderProvider, Provider<EventFlowSource> eventFlowSourceProvider,
      Provider<SecretsProvider> secretsProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Dispatchers> dispatchersProvider,
      Provider<PassThruRequester> passThruRequesterProvider,
      Provider<Configuration> configurationProvider,
      Provider<OneCmtErrorConverter> errorConverterProvider,
      Provider<ProfileSetter> profileSetterProvider) {
    return new UserManagerOneCmt_Factory(authenticationManagerProvider, eventSenderProvider, eventFlowSourceProvider, secretsProvider, coroutineScopeProvider, dispatchersProvider, passThruRequesterProvider, configurationProvider, errorConverterProvider, profileSetterProvider);
  }

  /**
   * A direct construction path that bypasses the providers, for callers that already hold resolved
   * dependencies.
   */
  public static UserManagerOneCmt newInstance(AuthenticationManager authenticationManager,
      EventSender eventSender, EventFlowSource eventFlowSource, SecretsProvider secretsProvider,
      CoroutineScope coroutineScope, Dispatchers dispatchers, PassThruRequester passThruRequester,
      Configuration configuration, OneCmtErrorConverter errorConverter,
      ProfileSetter profileSetter) {
    return new UserManagerOneCmt(authenticationManager, eventSender, eventFlowSource, secretsProvider, coroutineScope, dispatchers, passThruRequester, configuration, errorConverter, profileSetter);
  }
}
