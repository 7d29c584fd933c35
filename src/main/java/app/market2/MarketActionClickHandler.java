/*
 * Serves three click targets from one listener, chosen by type. Types 0 and 1 cast the owner to
 * MarketDetailFragment, and any other type casts it to MarketDetailActivity, so a type that does
 * not match the owner throws ClassCastException. Type 0 opens the help page for the last symbol.
 * Type 1 shows the web view sheet held by chartRenderer with the asset description. The default
 * starts unlock verification, passing a MarketBuyOrderBookCallback built on the same activity.
 */
package app.market2;

import app.text.FragmentViewModels;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.CommonHelpers;
import account.unlock.VerifyUnlockAccountLiveness;
import dialogs.BaseWebViewSheet;

import id.co.alrozo.R;
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity;
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketActionClickHandler implements View.OnClickListener {
    // 0 opens the help page, 1 shows the web view sheet, anything else starts the unlock verification.
    public final int type;
    public final Object owner;

    public MarketActionClickHandler(Object obj, int type) {
        this.type = type;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        MarketDetailFragment marketDetailFragment;
        FragmentManager childFragmentManager;
        String string;
        switch (type) {
            case 0: {
                marketDetailFragment = (MarketDetailFragment) this.owner;
                int emptyInt = MarketDetailFragment.EMPTY_INT;
                Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
                // With an empty symbol the click does nothing, so no help page opens without an
                // asset to look up.
                if (marketDetailFragment.getLastSymbol().length() > 0) {
                    CommonHelpers.openHelpPage(marketDetailFragment.getHostContext(), marketDetailFragment.getLastSymbol(), null);
                    return;
                }
                return;
            }
            case 1: {
                marketDetailFragment = (MarketDetailFragment) this.owner;
                int emptyInt = MarketDetailFragment.EMPTY_INT;
                Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
                BaseWebViewSheet dvErrorEvent = (BaseWebViewSheet) marketDetailFragment.chartRenderer.getValue();
                // The child fragment manager ties the sheet to this fragment, so the sheet goes
                // away with the fragment.
                childFragmentManager = marketDetailFragment.getChildFragmentManager();
                String assetDescription = marketDetailFragment.getAssetDescription();
                string = marketDetailFragment.getString(R.string.warning_webview_title_webview);
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // Both checks throw NullPointerException if the platform call returned null; the
                // quoted text only labels the error.
                Intrinsics.checkNotNullExpressionValue(string, "getString(CoreR.string.w…ng_webview_title_webview)");
                // The url is left empty: the sheet shows the HTML description.
                dvErrorEvent.show(childFragmentManager, "", string, assetDescription, Boolean.TRUE);
                return;
            }
            default: {
                MarketDetailActivity marketDetailActivity = (MarketDetailActivity) this.owner;
                int defaultState = MarketDetailActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
                VerifyUnlockAccountLiveness verifyUnlockAccountLiveness = marketDetailActivity.permissionHelper;
                // The owner here is an activity, so its support fragment manager is used, kept in
                // the same local variable.
                childFragmentManager = marketDetailActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "supportFragmentManager");
                FragmentViewModels.startUnlockVerification(verifyUnlockAccountLiveness, marketDetailActivity, childFragmentManager, new MarketBuyOrderBookCallback(marketDetailActivity));
                return;
            }
        }
    }
}
