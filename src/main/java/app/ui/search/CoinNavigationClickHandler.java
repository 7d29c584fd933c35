/*
 * Runs one of three close-style actions on click, chosen by kind: 0 dismisses a bottom sheet, 1
 * sends a back press to the address list screen, and any other value finishes the step-2 screen.
 * The target must be of the type its kind casts to, or onClick throws ClassCastException.
 */
package app.ui.search;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity;

/**
 * Click handler for coin(s).
 */
public final class CoinNavigationClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CoinNavigationClickHandler(Object target, int kind) {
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
                    CoinListAddressActivity activity = (CoinListAddressActivity) target;
                    // Going through the back dispatcher lets any registered back callbacks run
                    // instead of closing the screen directly.
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            default:
                {
                    CoinWDStep2Activity activity = (CoinWDStep2Activity) target;
                    activity.finish();
                    return;
                }
        }
    }
}
