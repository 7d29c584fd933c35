/*
 * One click listener shared by two screens, with kind choosing the branch. Kind 0 treats the host
 * as the earn screen and flips its balance-hidden setting. Any other kind treats the host as the
 * coin list screen and finishes it. Host and kind are fixed at construction, and the host must be
 * the class its kind expects, or the cast in onClick fails.
 */
package app.earn;

import android.view.View;

import id.co.alrozo.feature.earn.ui.EarnActivity;
import id.co.alrozo.feature.earn.ui.filter.coinlist.CoinListActivity;

import app.main2.BaseActivity2;
import app.fund.FundUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class EarnClickListener implements View.OnClickListener {
    // Selects which activity this listener serves.
    public final int kind;
    public final BaseActivity2 host;

    public EarnClickListener(BaseActivity2 baseActivity2, int i) {
        this.kind = i;
        this.host = baseActivity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EarnActivity earnActivity = (EarnActivity) this.host;
                int i = EarnActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(earnActivity, "this$0");
                // Toggles whether balances are hidden.
                FundUseCase.setBalanceHidden(earnActivity, !FundUseCase.isBalanceHidden(earnActivity));
                return;
            default:
                CoinListActivity coinListActivity = (CoinListActivity) this.host;
                int position = CoinListActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(coinListActivity, "this$0");
                coinListActivity.finish();
                return;
        }
    }
}
