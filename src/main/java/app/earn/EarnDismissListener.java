/*
 * Dismiss listener tied to the earn screen. When the dialog closes, it fetches the earn-assets use
 * case from the screen's view model and calls refresh on it, so every dismissal triggers that
 * refresh.
 */
package app.earn;

import android.content.DialogInterface;

import id.co.alrozo.feature.earn.ui.EarnActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EarnDismissListener implements DialogInterface.OnDismissListener {
    public final EarnActivity activity;

    public EarnDismissListener(EarnActivity earnActivity) {
        this.activity = earnActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        EarnActivity earnActivity = this.activity;
        int i = EarnActivity.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(earnActivity, "this$0");
        earnActivity.getViewModel().getEarnAssetsUseCase().refresh();
    }
}
