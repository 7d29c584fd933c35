/*
 * Serves two roles through one Object field, and which one depends on the callback invoked. As a
 * swipe-refresh listener the field must be a HomeFragment: a refresh resets live data through
 * ResetLiveDataAction only while the fragment is attached, reloads the account for its host
 * context and calls refreshData. As a TabLayoutMediator strategy the field must be the list of tab
 * titles, and each tab takes the title at its position.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.home.pro.ui.HomeFragment;

import java.util.List;

import app.api4.ApiResult;
import app.util.ViewUtilsKt;
import account2.AccountManager;
import user.profile.ProfileResponse;

import kotlin.jvm.internal.Intrinsics;

public final class HomeRefreshTabListener implements CustomSwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Cast separately in each callback, so an instance built for one role throws
     * ClassCastException if used in the other.
     */
    public final Object target;

    public HomeRefreshTabListener(Object obj) {
        this.target = obj;
    }

    @Override // id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        HomeFragment this$0 = (HomeFragment) this.target;
        int i = HomeFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewUtilsKt.runIfAttached(this$0, new ResetLiveDataAction(this$0));
        MutableLiveData<ApiResult<ProfileResponse>> profileLiveData = AccountManager.profileLiveData;
        AccountManager.loadAccount(this$0.getHostContext());
        this$0.refreshData();
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        List tabTitles = (List) this.target;
        int i2 = HomeFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(tabTitles, "$tabTitles");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // For example, with titles [A, B] the tab at position 1 gets B. A position at or beyond
        // the list's size throws IndexOutOfBoundsException.
        tab.setText((CharSequence) tabTitles.get(i));
    }
}
