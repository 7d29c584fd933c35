/*
 * Handles info clicks from home fragments, and the type set at construction picks the branch. The
 * HomeFragment branch builds a text-only DialogType from the estimated-asset-value title and
 * description, with no buttons, and shows it on the fragment's child fragment manager. The
 * NorbeLioFragment branch hands off to applySortFilter.
 */
package app.home;

import android.view.View;

import id.co.alrozo.R;
import id.co.alrozo.feature.home.pro.ui.HomeFragment;
import id.co.alrozo.feature.home.pro.ui.norbelio.NorbeLioFragment;

import java.util.ArrayList;

import app.dialog.ActionDialog;
import app.main2.BaseFragment;
import dialogmodel.DialogType;
import dialogmodel.TextType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 needs a HomeFragment host and shows the estimated-asset-value sheet. Any other type needs
 * a NorbeLioFragment and sorts by change.
 */
public final class HomeInfoClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast in onClick to the fragment class that the type requires.
     */
    public final BaseFragment host;

    public HomeInfoClickListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.host = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeFragment this$0 = (HomeFragment) this.host;
                int i = HomeFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ArrayList textList = new ArrayList();
                ArrayList buttonList = new ArrayList();
                // The title is resolved through the host context's resources, and the description
                // through the fragment's getString.
                String title = this$0.getHostContext().getResources().getString(R.string.est_asset_value_title);
                Intrinsics.checkNotNullExpressionValue(title, "mContext.resources.getSt…ng.est_asset_value_title)");
                String string = this$0.getString(R.string.est_asset_value_description);
                Intrinsics.checkNotNullExpressionValue(string, "getString(ResCom.string.…_asset_value_description)");
                // Unlike the cancel-withdraw dialog, this one is given a title and a null button
                // list.
                DialogType dialogType = new DialogType(3, 1, 0, false, title, null, new TextType(string, R.attr.design_system_dark_graylish_blue, 3, null, 8), null, 0, 0, false, false, false, false, 0, 65452);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                // The gravity here is 80, while the cancel-withdraw dialog uses 17; the value is
                // passed straight to ActionDialog.
                actionDialog.gravity = 80;
                actionDialog.onActionClick = null;
                actionDialog.onDismissListener = null;
                // Shown with an empty tag on the child fragment manager, which ties the dialog to
                // this fragment's lifecycle rather than the activity's.
                actionDialog.show(this$0.getChildFragmentManager(), "");
                return;
            default:
                NorbeLioFragment this$02 = (NorbeLioFragment) this.host;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.applySortFilter("FILTER_BY_CHANGE");
                return;
        }
    }
}
