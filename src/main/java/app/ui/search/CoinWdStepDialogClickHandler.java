/*
 * Handles clicks for bottom sheets and the step-1 amount field, chosen by kind: kinds 0 and 1 both
 * dismiss a sheet and call the lifecycle listener's onStop, differing only in order, and any other
 * kind fills the amount input with the selected coin's balance. Target and listener are untyped,
 * so each branch casts them to what it needs and a mismatch throws ClassCastException.
 */
package app.ui.search;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.LifecycleListener;
import app.status.model.AssetDetailModel;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity;
import viewbinding.WithdrawBinding;
import kotlin.text.StringsKt;

/**
 * Click handlers for dialog, steps, coin(s), and wallet(s), or related.
 */
public final class CoinWdStepDialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object listener;

    public CoinWdStepDialogClickHandler(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    /**
     * This constructor always builds kind 1, so onStop runs before the sheet is dismissed.
     */
    public CoinWdStepDialogClickHandler(LifecycleListener listener, BottomSheetDialog target) {
        this.kind = 1;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    BottomSheetDialog bottomSheet = (BottomSheetDialog) target;
                    LifecycleListener sheetListener = (LifecycleListener) listener;
                    // Kind 0 dismisses first and notifies second, the reverse order of kind 1.
                    bottomSheet.dismiss();
                    sheetListener.onStop();
                    return;
                }
            case 1:
                {
                    LifecycleListener sheetListener = (LifecycleListener) listener;
                    BottomSheetDialog bottomSheet = (BottomSheetDialog) target;
                    sheetListener.onStop();
                    bottomSheet.dismiss();
                    return;
                }
            default:
                {
                    CoinWDStep1Activity activity = (CoinWDStep1Activity) target;
                    WithdrawBinding binding = (WithdrawBinding) listener;
                    AssetDetailModel asset = activity.getCoinData();
                    // Without coin data the click does nothing and the field keeps its current
                    // text.
                    if (asset != null) {
                        boolean integerAmount = activity.isInteger();
                        String amount = null;
                        // Whole-number coins get only the part before the first dot, e.g. balance
                        // "150.75" gives "150" and "42" stays "42"; a null balance becomes "0".
                        if (integerAmount) {
                            // Keep only the whole part of the balance
                            String balance = asset.getBalance();
                            if (balance != null) {
                                amount = (String) StringsKt.split(balance, new String[]{"."}, false, 0).get(0);
                                if (amount == null) {
                                    amount = "0";
                                }
                            } else {
                                amount = "0";
                            }
                        } else {
                            String balance = asset.getBalance();
                            if (balance != null) {
                                // Otherwise the balance goes through the truncation helper with 8
                                // as its first argument; a null balance leaves amount null, which
                                // is what setText then receives.
                                amount = app.util.SharedHelpers.truncateDecimals(8, balance);
                            }
                        }
                        binding.etAmount.setText(amount);
                    }
                    return;
                }
        }
    }
}
