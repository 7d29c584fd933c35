/*
 * Handles tooltip clicks by type. Type 0 shows the performance tooltip through
 * PortfolioActivity.showTooltip; any other value opens a bottom ActionDialog built from an
 * AssetReturnDetail's title and description. target and payload are cast in each case, so their
 * classes must match the type given to the constructor.
 */
package app.portfolio.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog.ActionDialog;
import dialogmodel.DialogText;
import dialogmodel.DialogType;
import id.co.alrozo.R;
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity;
import portfolio3.AssetPerformance;
import portfolio3.AssetReturnDetail;
import portfolio3.PortfolioResponse;

import java.util.ArrayList;

public final class TooltipClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * Unlike the sibling listeners, type comes first here. For type 0, pass a PortfolioActivity
     * and a PortfolioResponse, which may be null; for other types, pass an AssetReturnDetail and
     * the FragmentManager that will host the dialog.
     */
    public TooltipClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                final PortfolioActivity portfolioActivity = (PortfolioActivity) this.target;
                final PortfolioResponse portfolioResponse = (PortfolioResponse) this.payload;
                AssetPerformance assetPerformance;
                String titlePerform;
                // Any null along the chain leaves the title as "", so showTooltip never receives
                // null.
                if (portfolioResponse == null || (assetPerformance = portfolioResponse.getAssetPerformance()) == null || (titlePerform = assetPerformance.getTitlePerform()) == null) {
                    titlePerform = "";
                }
                String descPerform = null;
                if (portfolioResponse != null && (assetPerformance = portfolioResponse.getAssetPerformance()) != null) {
                    descPerform = assetPerformance.getDescPerform();
                }
                if (descPerform == null) {
                    descPerform = "";
                }
                portfolioActivity.showTooltip(titlePerform, descPerform);
                return;
            default:
                AssetReturnDetail assetReturnDetail = (AssetReturnDetail) this.target;
                FragmentManager fragmentManager = (FragmentManager) this.payload;
                new ArrayList<>();
                new ArrayList<>();
                // These values go into the dialog unchanged, with no empty-string fallback as in
                // case 0.
                String title = assetReturnDetail.getTitle();
                String desc = assetReturnDetail.getDesc();
                DialogText dialogText = new DialogText(desc, R.attr.design_system_dark_graylish_blue, 3, null, 8);
                DialogType dialogType = new DialogType(3, 0, 0, false, title, null, dialogText, null, 0, 0, false, false, false, false, 0,
                        65454);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                // 80 is Gravity.BOTTOM in Android's constants, so the dialog is placed at the
                // bottom.
                actionDialog.gravity = 80;
                actionDialog.onDismissListener = null;
                actionDialog.onActionClick = null;
                // "tooltip" is the fragment tag, under which the FragmentManager can find this
                // dialog later.
                actionDialog.show(fragmentManager, "tooltip");
                return;
        }
    }
}
