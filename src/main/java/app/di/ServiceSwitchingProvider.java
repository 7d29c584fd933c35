/*
 * Supplies one of four objects per get from a single source, with the branch fixed by caseId at
 * construction. The four results are the source's own ScheduledExecutorService, a new
 * MessagingWrapper, a new zendesk.classic.messaging.n_2, or a new ImageLoaderHolder. Each branch
 * casts the source's value to the type it needs, so the source must match the chosen id or a
 * ClassCastException follows.
 */
package app.di;

import java.util.concurrent.ScheduledExecutorService;

import imageloader.ImageLoader;
import inject.Factory;
import provider.Provider;
import views.ImageLoaderHolder;

public final class ServiceSwitchingProvider
    implements Factory
{
    public final int caseId;
    public final Provider source;

    public ServiceSwitchingProvider(Provider provider, int index)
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
                // Case 0 returns the same executor the source supplied, after passing it to SharedHelpers.checkProvided,
                // rather than a new object.
                ScheduledExecutorService service = (ScheduledExecutorService)source.get();
                app.util.SharedHelpers.checkProvided(service);
                return service;
            }

        case 1:
            return new MessagingWrapper((zendesk.classic.messaging.i)source.get());

        case 2:
            return new zendesk.classic.messaging.n_2((zendesk.classic.messaging.m_2)source.get());

        // Ids of 3 and above, and any negative id, all reach this branch and need an ImageLoader
        // source.
        default:
            return new ImageLoaderHolder((ImageLoader)source.get());
        }
    }

    @Override
    public final Object get()
    {
        return giveInstance();
    }
}
