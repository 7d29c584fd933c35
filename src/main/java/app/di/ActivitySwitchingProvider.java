/*
 * Returns one of two objects on each get call, with the branch fixed by the caseId given at
 * construction. Case 0 wraps the source's value, cast to androidx.appcompat.app.l_2, in a new
 * zendesk.commonui.f_2; every other id treats the source's value as a Context and returns that
 * Context's Resources.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import inject.Factory;
import provider.Provider;

public final class ActivitySwitchingProvider
    implements Factory
{
    public final int caseId;
    public final Provider source;

    public ActivitySwitchingProvider(Provider provider, int index)
    {
        caseId = index;
        source = provider;
    }

    private Object giveInstance()
    {
        switch(caseId)
        {
        case 0:
            return new zendesk.commonui.f_2((androidx.appcompat.app.l_2)source.get());

        default:
            {
                Resources resources = ((Context)source.get()).getResources();
                app.util.SharedHelpers.checkProvided(resources);
                return resources;
            }
        }
    }

    @Override
    public final Object get()
    {
        return giveInstance();
    }
}
