/*
 * Factory that returns a new EventDispatcher on every get; InstanceHolder supplies one shared
 * factory instance.
 */
package app.di;

import events.EventDispatcher;
import inject.Factory;

public final class CoinDetailCallback
    implements Factory
{
    @Override
    public final Object get()
    {
        return new EventDispatcher();
    }

    public static final class InstanceHolder
    {
        public static final CoinDetailCallback INSTANCE = new CoinDetailCallback();
    }
}
