/*
 * Dispatches a home-screen tap to one of five actions chosen by the kind fixed at construction:
 * opening an app entry screen, flipping the hidden-balance setting, opening the deposit flow,
 * opening a help page, or showing a bottom sheet of the fragment's default features. The
 * navigating branches build a contract object and pass its destination class name and JSON form to
 * NavigationHelper.navigateWithModel with a null flags value.
 */
package app.home.actions;

import android.content.Context;
import android.view.View;

import app.fund.FundUseCase;

import app.navigation.AppEntryContract;

import contract.DepositNavigationContract;

import app.navigation2.NavigationHelper;

import app.main2.BaseFragment;

import app.util.CommonHelpers;

import bottomsheet3.BottomSheetHelper;

import id.co.alrozo.feature.home.lite.ui.HomeFragment;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;

public final class HomeActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 3 select specific actions, and any other value, negatives
     * included, falls through to the feature bottom sheet.
     */
    public final int kind;
    public final HomeFragment fragment;

    public HomeActionClickListener(int kind, HomeFragment fragment) {

        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0: {
                BaseFragment fragment
                        = (BaseFragment) this.fragment;
                int flags = HomeFragment.NO_FLAGS;

                AppEntryContract request = new AppEntryContract(1);

                // Destination and JSON payload are both read from the same request object, so they
                // describe one target.
                String destination
                        = request.getDestinationClass(false);
                String json = request.toJSON();

                NavigationHelper.navigateWithModel(fragment.getMContext(), destination, json, (Integer)null);

                return;
            }
            case 1: {
                BaseFragment fragment = (BaseFragment) this.fragment;
                int flags = HomeFragment.NO_FLAGS;

                MutableLiveData fundLiveData
                        = FundUseCase.fundsResult;

                // Toggle whether the balance is hidden
                Context context = fragment.getMContext();
                // The stored flag is read and written back inverted, so each tap flips it: true
                // becomes false, and false becomes true.
                boolean hidden = FundUseCase.isBalanceHidden(context);

                context = fragment.getMContext();
                FundUseCase.setBalanceHidden(context, !hidden);

                return;
            }
            case 2: {
                HomeFragment fragment
                        = (HomeFragment) this.fragment;
                int flags = HomeFragment.NO_FLAGS;

                // The analytics event is sent before the deposit screen is opened.
                fragment.trackEvent("ma_deposit_init_app_lite_cta_andro", "", "", null, "");

                DepositNavigationContract deposit = new DepositNavigationContract();

                // requireContext throws if the fragment is not attached, while the other branches
                // read getMContext instead.
                Context ctx = (Context)fragment.requireContext();

                String destinationClass
                        = deposit.getDestinationClass(false);
                String json = deposit.toJSON();

                NavigationHelper.navigateWithModel(ctx, destinationClass, json, null);
                break;
            }
            case 3: {
                BaseFragment fragment = (BaseFragment) this.fragment;
                int flags = HomeFragment.NO_FLAGS;

                Context ctx = fragment.getMContext();

                CommonHelpers.openHelpPage(ctx, "https://blog.exchange.example/", null);
                break;
            }
            default: {
                HomeFragment fragment = (HomeFragment) this.fragment;
                int flags = HomeFragment.NO_FLAGS;

                BottomSheetHelper helper = BottomSheetHelper.INSTANCE;

                Context ctx = fragment.getMContext();
                // The sheet receives a new mutable list built from the feature map's values in the
                // map's iteration order, so changes to the list do not touch the map.
                Collection features = fragment.getDefaultFeatureMap().values();
                ArrayList list = (ArrayList) CollectionsKt.toMutableList(features);

                BottomSheetHelper.show(ctx, list);
            }
        }
    }

}
