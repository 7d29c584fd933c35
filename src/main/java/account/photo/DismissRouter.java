/*
 * Reacts to a dialog being dismissed by branching on the action code fixed at construction. Action
 * 0 only reads a static field. Action 1 and every value other than 0 also call dismiss on the
 * dialog that was just dismissed.
 */
package account.photo;

import android.content.DialogInterface;

import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity;
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity;

/**
 * Dismiss listener shared by the account setting screens; {@code action} selects the screen.
 */
public final class DismissRouter implements DialogInterface.OnDismissListener {

    /**
     * Set once in the constructor. Only 0 and 1 have their own branches, and any other value takes
     * the default branch.
     */
    public final int action;

    public DismissRouter(int action) {
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (action) {
            case 0 -> {
                int stable = PreviewZoomImageActivity.$stable;
            }
            case 1 -> {
                int stable = ReferralRewardActivity.$stable;
                dialog.dismiss();
            }
            default -> {
                int stable = SettingsAppActivity.$stable;
                dialog.dismiss();
            }
        }
    }
}
