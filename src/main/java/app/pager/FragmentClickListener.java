/*
 * One click listener class serves three screens and uses kind to choose which fragment's action
 * runs. The info sheet case closes its bottom sheet dialog if one exists, and the confirmation
 * case marks the click and starts confirmation through the view model. Any other kind closes the
 * success screen's activity and opens trade history.
 */
package app.pager;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.Fragment;

import contract.HistoryNavigationContract;

import app.navigation2.NavigationHelper;
import app.ui.infosheet.InfoBottomSheetFragment;

import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment;
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment;

import trade2.SelectedCoin;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which fragment's click action runs.
    public final int kind;
    /**
     * Cast at click time to the concrete fragment type that kind selects.
     */
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 expects InfoBottomSheetFragment, 1 expects ConfirmationValleVexFragment, and any
        // other value expects SuccessFragment. A mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                InfoBottomSheetFragment sheet = (InfoBottomSheetFragment) this.fragment;
                BottomSheetDialog dialog = sheet.getBottomSheetDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                ConfirmationValleVexFragment confirmation = (ConfirmationValleVexFragment) this.fragment;
                confirmation.hasClicked = true;
                confirmation.getViewModel().isProcessing.setValue(Boolean.FALSE);
                confirmation.getViewModel().confirm();
                break;
            }
            default: {
                SuccessFragment success = (SuccessFragment) this.fragment;
                // The activity is finished first, yet requireContext() is still used below to open
                // history; finish() only asks the activity to close and does not end it at once.
                success.requireActivity().finish();
                String symbol = success.getViewModel().getSymbol();
                String symbolCopy = success.getViewModel().getSymbol();
                SelectedCoin coin = success.getViewModel().getSelectedCoin().getValue();
                // With no selected coin, the coin id handed to the contract is null.
                String coinId = coin != null ? coin.getName() : null;
                // The symbol is passed twice, both times from getSymbol(), and the entry is tagged
                // "closed" with the source "success_trade_lite".
                HistoryNavigationContract historyContract = new HistoryNavigationContract(null, null, null, "2",
                        symbol, symbolCopy, "closed", coinId, "success_trade_lite");
                Context context = success.requireContext();
                NavigationHelper.open(context, historyContract.getDestinationClass(false), historyContract.toJSON(),
                        null);
                break;
            }
        }
    }
}
