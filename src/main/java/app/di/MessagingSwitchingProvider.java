/*
 * Builds a new object from two providers on each get, with the branch fixed by caseId at
 * construction. Case 0 combines a MessagingEventListener and a zendesk.classic.messaging.c_2 in a
 * MessagingEventRelay. Every other id builds zendesk.classic.messaging.i from a Context and a
 * ContextHelper. Both branches call both sources, and the casts require each source to supply the
 * matching type.
 */
package app.di;

import android.content.Context;

import inject.Factory;
import provider.Provider;

public final class MessagingSwitchingProvider
    implements Factory
{
    public final int caseId;
    public final Provider firstSource;
    public final Provider secondSource;

    public MessagingSwitchingProvider(Provider sourceOne, Provider sourceTwo, int index)
    {
        caseId = index;
        firstSource = sourceOne;
        secondSource = sourceTwo;
    }

    private Object giveInstance()
    {
        switch(caseId)
        {
        case 0:
            return new MessagingEventRelay((MessagingEventListener)firstSource.get(), (zendesk.classic.messaging.c_2)secondSource.get());

        default:
            return new zendesk.classic.messaging.i((Context)firstSource.get(), (ContextHelper)secondSource.get());
        }
    }

    @Override
    public final Object get()
    {
        return giveInstance();
    }
}
