// Library-only branches moved out of MultiActionClickListener: the served Zendesk SDK (zendesk.commonui) does this work under its real names; this file stays out of the build.
package app.util;

import androidx.appcompat.app.AppCompatDialog;

final class MultiActionClickListenerLibraryBranches {
    public Object first;
    public Object second;

    public final void onClick(android.view.View view) {
        switch (0) {
            default:
                {
                    // Any kind above 9 lands here. The photo action runs first, then the dialog is
                    // dismissed.
                    zendesk.commonui.b_2 action = (zendesk.commonui.b_2) this.first;
                    AppCompatDialog dialog = (zendesk.commonui.c_2) this.second;
                    action.onTakePhotoClicked();
                    dialog.dismiss();
                    return;
                }
        }
    }
}
