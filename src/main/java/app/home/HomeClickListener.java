/*
 * Routes home-screen clicks to one of three actions, fixed by the type passed at construction.
 * Type 0 opens the account settings activity by class name and shows a page-not-found toast if
 * that fails. Type 1 opens market detail for the BTC/IDR pair through a navigation contract
 * serialised to JSON. Other types ask the host to sort by pairs.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import contract.MarketDetailNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.feature.home.pro.ui.HomeFragment;
import id.co.alrozo.feature.home.pro.ui.norbelio.NorbeLioFragment;

import app.main2.BaseFragment;
import app.navigation2.NavigationHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Types 0 and 1 need a HomeFragment host; any other type needs a NorbeLioFragment.
 */
public final class HomeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it decides both the action and the class the host is cast to.
     */
    public final int type;
    /**
     * Stored as BaseFragment and cast in onClick, so a host of the wrong subclass fails with
     * ClassCastException only when the view is clicked.
     */
    public final BaseFragment host;

    public HomeClickListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.host = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeFragment this$0 = (HomeFragment) this.host;
                int i = HomeFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context mContext = this$0.getHostContext();
                try {
                    Intent intent = new Intent();
                    intent.setClassName(mContext.getPackageName(), "id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity");
                    mContext.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(mContext, R.string.page_not_found, 0).show();
                    return;
                }
            case 1:
                HomeFragment this$02 = (HomeFragment) this.host;
                int i2 = HomeFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Every value here is fixed, so this button always opens the same market whatever
                // the screen state.
                MarketDetailNavigationContract contract = new MarketDetailNavigationContract("btc_idr", "BTCIDR", null, "BTC/IDR", "btc");
                Context requireContext = this$02.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // getDestinationClass(true) supplies the target class, and the flag value
                // 268435456 is passed through to NavigationHelper together with the contract's
                // JSON.
                NavigationHelper.navigateWithModel(requireContext, contract.getDestinationClass(true), contract.toJSON(), 268435456);
                return;
            default:
                NorbeLioFragment this$03 = (NorbeLioFragment) this.host;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.applySortFilter("FILTER_BY_PAIRS");
                return;
        }
    }
}
