/*
 * Handles two buttons on the market detail screen, chosen by type. Type 0 runs the activity's back
 * handling, and any other type starts unlock verification. The activity is held with its own type,
 * so unlike the listeners that hold an Object, no cast can fail here.
 */
package app.market2;

import app.text.FragmentViewModels;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import account.unlock.VerifyUnlockAccountLiveness;

import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both branches act on the same activity. Only the unlock branch goes further, with
 * MarketSellOrderBookCallback as its callback.
 */
public final class MarketDetailClickListener implements View.OnClickListener {
    // 0 goes back, anything else starts the unlock verification.
    public final int type;
    public final MarketDetailActivity activity;

    public MarketDetailClickListener(MarketDetailActivity marketDetailActivity, int type) {
        this.type = type;
        this.activity = marketDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        MarketDetailActivity marketDetailActivity;
        switch (type) {
            case 0: {
                marketDetailActivity = this.activity;
                int defaultState = MarketDetailActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
                // Runs whatever back handling the activity defines, the same method the system
                // back key triggers.
                marketDetailActivity.onBackPressed();
                return;
            }
            default: {
                marketDetailActivity = this.activity;
                int defaultState = MarketDetailActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
                VerifyUnlockAccountLiveness verifyUnlockAccountLiveness = marketDetailActivity.permissionHelper;
                FragmentManager supportFragmentManager = marketDetailActivity.getSupportFragmentManager();
                // Throws NullPointerException if the activity returns no support fragment manager;
                // the quoted text only labels the error.
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                // Same call as the default branch of MarketActionClickHandler, except that the
                // callback here is MarketSellOrderBookCallback instead of
                // MarketBuyOrderBookCallback.
                FragmentViewModels.startUnlockVerification(verifyUnlockAccountLiveness, marketDetailActivity, supportFragmentManager, new MarketSellOrderBookCallback(marketDetailActivity));
                return;
            }
        }
    }
}
