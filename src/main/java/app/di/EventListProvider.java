/*
 * Factory that creates a new, empty EventList on each get; InstanceHolder holds one shared
 * factory.
 */
package app.di;

import inject.Factory;

public final class EventListProvider
    implements Factory
{
    @Override
    public final Object get()
    {
        return new EventList();
    }

    public static final class InstanceHolder
    {
        public static final EventListProvider INSTANCE = new EventListProvider();
    }
}
