/*
 * On a swipe-to-refresh gesture, starts an account reload through AccountManager, passes an
 * ApplyInteractionSafetyAction with offset 0 to runIfAttached, and then calls the fragment's
 * onHide, in that order.
 */
package app.home.actions;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.home.lite.ui.HomeFragment;

import account2.AccountManager;

import app.util.ViewUtilsKt;
import androidx.lifecycle.MutableLiveData;

public final class HomeRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {

        HomeFragment fragment
                = this.fragment;
        int flags = HomeFragment.NO_FLAGS;

        MutableLiveData accountResult = AccountManager.profileLiveData;
        // Only triggers the load; no result is read here.
        AccountManager.loadAccount(fragment.getMContext());
        // A fixed offset of 0 is used rather than the app bar's current offset.
        ViewUtilsKt.runIfAttached(fragment, new ApplyInteractionSafetyAction(
                0,
                fragment));
        fragment.onHide();
    }

}
