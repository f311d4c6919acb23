/*
 * Supplies a ContentResolver by pulling a Context from the injected provider on each get() and
 * handing it to the companion provideContentResolver, then rejecting a null result. create() wraps
 * a provider, while the static provideContentResolver lets a caller that already holds a Context
 * get the resolver directly.
 */
package com.talvario.drivewell.features.crashAssist.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Preconditions;

public final class ContactRepositoryModule_Companion_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Context> contextProvider;

  public ContactRepositoryModule_Companion_ProvideContentResolverFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(contextProvider.get());
  }

  public static ContactRepositoryModule_Companion_ProvideContentResolverFactory create(
      Provider<Context> contextProvider) {
    return new ContactRepositoryModule_Companion_ProvideContentResolverFactory(contextProvider);
  }

  /**
   * Throws NullPointerException from checkNotNull if the companion method returns null, so callers
   * never receive a null resolver.
   */
  public static ContentResolver provideContentResolver(Context context) {
    ContentResolver resolver = ContactRepositoryModule.Companion.provideContentResolver(context);
    Preconditions.checkNotNull(resolver);
    return resolver;
  }
}
