/*
 * On pull-to-refresh, clears the search box and resolves the withdraw method screen title again
 * from the query captured at construction.
 */
package app.feature.withdraw;

import app.binding.SearchListBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {

    public final SearchListBinding binding;
    public final WithdrawMethodItemActivity activity;
    /**
     * This is fixed when the listener is built, so each refresh resolves the title from the same
     * query even after the search text is cleared.
     */
    public final String query;

    public WithdrawRefreshListener(SearchListBinding binding, WithdrawMethodItemActivity activity, String query) {
        this.binding = binding;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onRefresh() {
        SearchListBinding binding = this.binding;
        WithdrawMethodItemActivity activity = this.activity;
        String str = this.query;
        int state = WithdrawMethodItemActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Passing false to SearchView.setQuery clears the text without submitting it, so no submit
        // fires for the empty string.
        binding.searchView.setQuery("", false);
        activity.resolveTitle(str);
    }
}
