/*
 * Injection factory that reads the package name from the injected Context each time get is called.
 * A null name throws NullPointerException instead of being returned, because the provision is
 * declared non-nullable.
 */
package eventstore;

import android.content.Context;

import inject.InstanceFactory;

import provider.InstanceProvider;

public final class PackageNameProvider implements InstanceFactory {
  public final InstanceProvider<Context> contextProvider;

  public PackageNameProvider(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    String packageName = contextProvider.get().getPackageName();
    if (packageName != null) {
      return packageName;
    }
    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
  }
}
