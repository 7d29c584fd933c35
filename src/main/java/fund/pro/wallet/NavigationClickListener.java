/*
 * Routes a click to one of six actions, chosen by the kind given with the target at construction.
 * The actions open the portfolio screen, go back from the detail activity, show a coin notice
 * sheet, show a buy-total info dialog, copy a transaction id, and show a deposit info sheet. Every
 * branch reads only its cast target and returns, so one instance always performs the same action.
 */
package fund.pro.wallet;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import milanor.handlers.DetailViewBase;
import app.main2.BaseFragment;
import dialog.BottomSheetDialogs;
import app.taldato.ui.CopyTxIdAction;
import contract.PortfolioNavigationContract;
import app.dialog.ActionDialog;
import dialogmodel.DialogType;
import dialogmodel.TextType;
import dialogs.BaseWebViewSheet;
import id.co.alrozo.R;
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment;
import id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity;
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment;
import id.co.alrozo.feature.fund.pro.ui.history_buy_detail.BuyDetailTrxProFragment;
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment;
import id.co.alrozo.feature.fund.pro.ui.history_idr.deposit.IdrDepositDetailTrxProFragment;
import app.navigation2.NavigationHelper;
import app.util.ViewUtilsKt;

import java.util.ArrayList;

/**
 * Navigates to the destination contract or dispatches related actions.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it selects both the branch and the type that target must have.
     */
    public final int kind;
    /**
     * Held as Object so that one listener class can serve all six screens.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // kind selects both the action and the cast of target. 0 is WalletProFragment, 1
        // FundMainDetailActivity, 2 CoinAssetDetailProFragment, 3 BuyDetailTrxProFragment and 4
        // TaldaToDetailTrxProFragment; anything else is IdrDepositDetailTrxProFragment. A
        // wrong pairing throws ClassCastException only when clicked.
        switch (this.kind) {
            case 0: {
                WalletProFragment walletProFragment = (WalletProFragment) this.target;
                PortfolioNavigationContract portfolioNavigationContract = new PortfolioNavigationContract();
                Context requireContext = walletProFragment.requireContext();
                // The destination class comes from getDestinationClass(true) and the model is the
                // contract serialized by toJSON; the last argument is left null.
                NavigationHelper.navigateWithModel(requireContext, portfolioNavigationContract.getDestinationClass(true), portfolioNavigationContract.toJSON(), null);
                return;
            }
            case 1: {
                FundMainDetailActivity fundMainDetailActivity = (FundMainDetailActivity) this.target;
                // Clicking acts like the system back button on the detail activity.
                fundMainDetailActivity.onBackPressed();
                return;
            }
            case 2: {
                CoinAssetDetailProFragment coinAssetDetailProFragment = (CoinAssetDetailProFragment) this.target;
                // The attention box's sheet shows the coin's notice (nds_info) as its page.
                DetailViewBase detailViewBase = new DetailViewBase(coinAssetDetailProFragment.requireContext());
                FragmentManager parentFragmentManager = coinAssetDetailProFragment.getParentFragmentManager();
                String title = coinAssetDetailProFragment.getNdsInfo();
                String webViewTitle = coinAssetDetailProFragment.getString(R.string.warning_webview_title_webview);
                // The warning string is the sheet's title argument. The notice is passed in the
                // next position, as the page's content; the url stays empty.
                detailViewBase.show(parentFragmentManager, "", webViewTitle, title, Boolean.TRUE);
                return;
            }
            case 3: {
                BuyDetailTrxProFragment buyDetailTrxProFragment = (BuyDetailTrxProFragment) this.target;
                new ArrayList<>();
                new ArrayList<>();
                // Both the title and the body text are read through the host context's resources
                // from the fund_pro module's strings.
                String infoTitle = buyDetailTrxProFragment.getHostContext().getResources().getString(id.co.alrozo.fund_pro.R.string.info_total_buy_title);
                String infoText = buyDetailTrxProFragment.getHostContext().getResources().getString(id.co.alrozo.fund_pro.R.string.info_total_buy);
                // The body text is paired with a theme colour attribute, so the colour follows the
                // current theme.
                TextType textType = new TextType(infoText, R.attr.design_system_dark_graylish_blue, 3, null, 8);
                // The info title goes in the dialog's title slot and the styled text in its body
                // slot; the other arguments are passed as they stand.
                DialogType dialogType = new DialogType(3, 1, 0, false, infoTitle, null, textType, null, 0, 0, false, false, false, false, 0, 65452);
                ActionDialog actionDialog = new ActionDialog();
                actionDialog.dialogType = dialogType;
                actionDialog.gravity = 80;
                // With both callbacks null, dismissing the dialog or tapping its action triggers
                // nothing further here.
                actionDialog.onDismissListener = null;
                actionDialog.onActionClick = null;
                // Using the child fragment manager ties the dialog to this fragment's lifecycle
                // rather than to the activity's.
                actionDialog.show(buyDetailTrxProFragment.getChildFragmentManager(), "");
                return;
            }
            case 4: {
                TaldaToDetailTrxProFragment taldaToDetailTrxProFragment = (TaldaToDetailTrxProFragment) this.target;
                // The copy action is built for this fragment and passed with it to runIfAttached,
                // and no copying happens directly here.
                ViewUtilsKt.runIfAttached(taldaToDetailTrxProFragment, new CopyTxIdAction(taldaToDetailTrxProFragment));
                return;
            }
            default: {
                BaseFragment baseFragment = (IdrDepositDetailTrxProFragment) this.target;
                Context hostContext = baseFragment.getHostContext();
                // The sheet is chosen by the key string passed to showInfoSheet and opened with
                // the host context.
                BottomSheetDialogs.showInfoSheet(hostContext, "botton_info_deposit");
                return;
            }
        }
    }

    /**
     * Arguments come target first, then kind, which is the reverse of the field order.
     */
    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
