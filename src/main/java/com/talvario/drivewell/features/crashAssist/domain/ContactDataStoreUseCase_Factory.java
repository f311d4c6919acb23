/*
 * Creates a ContactDataStoreUseCase from a ContactRepository that is read from its provider on
 * every get(). newInstance does the construction itself, so code that already holds a repository
 * can build the use case without a provider.
 */
package com.talvario.drivewell.features.crashAssist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.crashAssist.data.repository.ContactRepository;

public final class ContactDataStoreUseCase_Factory implements Factory<ContactDataStoreUseCase> {
  private final Provider<ContactRepository> contactRepositoryProvider;

  public ContactDataStoreUseCase_Factory(Provider<ContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public ContactDataStoreUseCase get() {
    // There is no caching here: two get() calls build two use cases, though the repository may be
    // shared if its provider scopes it.
    return newInstance(contactRepositoryProvider.get());
  }

  public static ContactDataStoreUseCase_Factory create(
      Provider<ContactRepository> contactRepositoryProvider) {
    return new ContactDataStoreUseCase_Factory(contactRepositoryProvider);
  }

  public static ContactDataStoreUseCase newInstance(ContactRepository contactRepository) {
    return new ContactDataStoreUseCase(contactRepository);
  }
}
