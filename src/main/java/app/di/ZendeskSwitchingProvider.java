/*
 * Builds one of five objects per get from one source, with the branch fixed by caseId at
 * construction. Ids 0 to 3 give, in order, a zendesk.classic.messaging.c_2 over an
 * EventDispatcher, Boolean.FALSE after the configuration is read, a freshly built ImageLoader, or
 * a ContextHelper. Any other id wraps Resources in a ResourcesHolder.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import events.EventDispatcher;
import imageloader.ImageLoader;
import inject.Factory;
import provider.Provider;
import views.ResourcesHolder;

public final class ZendeskSwitchingProvider
    implements Factory
{
    public final int caseId;
    public final Provider source;

    public ZendeskSwitchingProvider(Provider provider, int index)
    {
        caseId = index;
        source = provider;
    }

    private Object giveInstance()
    {
        switch(caseId)
        {
        case 0:
            {
                EventDispatcher dispatcher = (EventDispatcher)source.get();
                return new zendesk.classic.messaging.c_2(dispatcher);
            }

        case 1:
            {
                // only fails when no configuration is present; the value itself is always false
                ((ConfigurationHolder)source.get()).getConfiguration().getClass();
                return Boolean.FALSE;
            }

        case 2:
            {
                Context context = (Context)source.get();
                // A new ImageLoader is built on every call; this class keeps no instance between
                // calls.
                return new ImageLoader.Builder(context).build();
            }

        case 3:
            {
                Context context = (Context)source.get();
                return new ContextHelper(context);
            }

        default:
            {
                // Any id outside 0 to 3, including negative ones, comes here and needs a Resources
                // source.
                Resources resources = (Resources)source.get();
                return new ResourcesHolder(resources);
            }
        }
    }

    @Override
    public final Object get()
    {
        return giveInstance();
    }
}
