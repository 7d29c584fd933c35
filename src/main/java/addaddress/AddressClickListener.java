/*
 * Handles clicks on the add-address screen with one listener class whose integer type, fixed at
 * construction, picks the action each time a click arrives.
 */
package addaddress;

import android.view.View;

import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity;

import app.verification4.VerificationFlow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 is back: it dispatches back, then resets VerificationFlow's state. Any other type opens the
 * selection sheet with the exchange list (exchangeModels).
 */
public final class AddressClickListener implements View.OnClickListener {
    public final int type;
    public final CoinAddAddressActivity activity;

    public AddressClickListener(CoinAddAddressActivity coinAddAddressActivity, int i) {
        this.type = i;
        this.activity = coinAddAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CoinAddAddressActivity coinAddAddressActivity = this.activity;
        // Only 0 is tested; 1 and any other value, including negatives, take the default branch.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(coinAddAddressActivity, "this$0");
                coinAddAddressActivity.getOnBackPressedDispatcher().onBackPressed();
                VerificationFlow.resetState();
                return;
            default:
                Intrinsics.checkNotNullParameter(coinAddAddressActivity, "this$0");
                // The exchange list is read from the activity at click time, so the sheet shows
                // the current models rather than ones captured when the listener was built.
                coinAddAddressActivity.showSelectionSheet(coinAddAddressActivity.getExchangeModels());
                return;
        }
    }
}
