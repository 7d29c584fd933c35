/*
 * Factory that returns a new Handler bound to the main thread's Looper on each get, so posted work
 * runs on that thread; InstanceHolder keeps one shared factory.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;

import inject.Factory;

public final class MainHandlerProvider
    implements Factory
{
    @Override
    public final Object get()
    {
        return new Handler(Looper.getMainLooper());
    }

    public static final class InstanceHolder
    {
        public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();
    }
}
