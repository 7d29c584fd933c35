/*
 * When the bottom sheet dialog is shown, launches BaseBottomSheetDialog.ShowListenerJob with the
 * dialog and owner in a scope built from DvClientEvent.dispatcher, so the show handling runs as a
 * coroutine instead of inside this callback.
 */
package bottomsheet2;

import android.content.DialogInterface;

import captcha.CoroutineScopeFactory;

import app.dispatch.DvClientEvent;

import app.async.CoroutineLauncher;

import app.checks.NullChecks;

public final class DialogShowListener implements DialogInterface.OnShowListener
{
    public final BaseBottomSheetDialog owner;

    public DialogShowListener(final BaseBottomSheetDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface)
    {
        // The owner goes through NullChecks before the job is created and launched.
        NullChecks.checkParameter(owner, "");
        CoroutineLauncher.launch(CoroutineScopeFactory.create(DvClientEvent.dispatcher), null,
                new BaseBottomSheetDialog.ShowListenerJob(dialogInterface, owner, null), 3);
    }
}
