/*
 * Dispatches a click to one of four screen actions chosen by kind, casting target to the type that
 * branch expects: 0 dismisses a bottom sheet, 1 opens the wallet selection sheet on the
 * add-address screen, 2 resets the step-1 inputs, and any other value closes the introduction
 * screen. A kind and target that do not match throw ClassCastException.
 */
package app.ui.search;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity;
import id.co.alrozo.feature.fund.wd.coin.ui.intro.IntroductionWDCoinActivity;

import app.util.CommonHelpers;

/**
 * Click handlers for the coin withdrawal (WD) screens.
 */
public final class CoinWdClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CoinWdClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    BottomSheetDialog bottomSheet = (BottomSheetDialog) target;
                    bottomSheet.dismiss();
                    return;
                }
            case 1:
                {
                    CoinAddAddressActivity activity = (CoinAddAddressActivity) target;
                    activity.showSelectionSheet(activity.getWalletModels());
                    return;
                }
            case 2:
                {
                    CoinWDStep1Activity activity = (CoinWDStep1Activity) target;
                    activity.resetInputs();
                    return;
                }
            default:
                {
                    IntroductionWDCoinActivity activity = (IntroductionWDCoinActivity) target;
                    // Any kind other than 0, 1 or 2 ends here; the helper is told the introduction
                    // is done before the screen is finished.
                    CommonHelpers.onIntroductionFinished(activity);
                    activity.finish();
                    return;
                }
        }
    }
}
