/*
 * Injection factory that returns StoreSchema.DEFAULT on each get; its single instance is kept in a
 * nested holder class.
 */
package eventstore;

import inject.InstanceFactory;

public final class TransportContextFactory implements InstanceFactory {
    public static final class TransportContextFactoryHolder {
        public static final TransportContextFactory instance = new TransportContextFactory();
    }

    @Override
    public final Object get() {
        return StoreSchema.DEFAULT;
    }
}
