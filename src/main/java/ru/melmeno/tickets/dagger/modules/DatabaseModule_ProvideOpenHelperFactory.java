package ru.melmeno.tickets.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melmeno.tickets.model.DaoMaster;

/**
 * Calls provideOpenHelper with a Context requested on every get(). The component wraps this
 * factory in a ScopedProvider, so the database is opened once.
 */
public final class DatabaseModule_ProvideOpenHelperFactory
    implements Factory<DaoMaster> {
  private final DatabaseModule module;
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideOpenHelperFactory(
      DatabaseModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoMaster get() {
    DaoMaster provided = module.provideOpenHelper(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DaoMaster> create(
      DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideOpenHelperFactory(module, contextProvider);
  }
}
