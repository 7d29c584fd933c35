/*
 * Cancels a posted Runnable by removing it from the owner's Android Handler queue, so it does not
 * run if it has not yet been dispatched.
 */
package app.scheduling;

import captcha.Cancelable;

public final class HandlerCancelTask implements Cancelable
{
    public final HandlerHost owner;
    public final Runnable task;

    public HandlerCancelTask(final HandlerHost owner, final Runnable task)
    {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void cancel()
    {
        owner.handler.removeCallbacks(task);
    }
}
