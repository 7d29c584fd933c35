/*
 * Injection factory that returns AbstractEventStoreConfig.DEFAULT and throws NullPointerException
 * if that default is null. The single factory instance lives in a nested holder class, so it is
 * created when the holder class is first initialised.
 */
package eventstore;

import inject.InstanceFactory;

public final class StoreConfigProvider implements InstanceFactory {
    public static final class StoreConfigProviderHolder {
        public static final StoreConfigProvider instance = new StoreConfigProvider();
    }

    @Override
    public final Object get() {
        EventStoreConfig config = AbstractEventStoreConfig.DEFAULT;
        if (config != null) {
            return config;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
