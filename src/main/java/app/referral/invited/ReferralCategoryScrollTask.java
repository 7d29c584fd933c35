/*
 * Deferred task for the referral category list. When run, it may turn on the fragment adapter's
 * footer, depending on the fragment's page size, and then posts a view update to the recycler
 * view. It holds the list, binding and fragment captured at creation, and reads the fragment's
 * adapter only when it runs.
 */
package app.referral.invited;

import account.referral.InvitedAdapter;
import app.settings4.ViewUpdateRunnable;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralCategoryFragment;
import ui.binding.ListRefreshBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReferralCategoryScrollTask implements Runnable {
    public final List list;

    public final ListRefreshBinding binding;

    public final ReferralCategoryFragment fragment;

    public ReferralCategoryScrollTask(List list, ListRefreshBinding listRefreshBinding, ReferralCategoryFragment referralCategoryFragment) {
        this.list = list;
        this.binding = listRefreshBinding;
        this.fragment = referralCategoryFragment;
    }

    @Override
    public final void run() {
        List list = this.list;
        ListRefreshBinding listRefreshBinding = this.binding;
        ReferralCategoryFragment referralCategoryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(listRefreshBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(referralCategoryFragment, "this$0");
        // A null list, or one shorter than getMaxItem(), skips the footer step; e.g. with a max of
        // 10, a list of 10 or more turns the footer on and a list of 9 does not.
        if (list != null && list.size() >= referralCategoryFragment.getMaxItem()) {
            InvitedAdapter invitedAdapter = referralCategoryFragment.adapter;
            if (invitedAdapter != null) {
                // State is changed and the last adapter position notified only while the footer is
                // off, so running the task again does not notify again.
                if (!invitedAdapter.getShowFooter()) {
                    invitedAdapter.setShowFooter(true);
                    invitedAdapter.notifyItemChanged(invitedAdapter.getItemCount() - 1);
                }
            } else {
                // Reaching here means the fragment's adapter was never assigned; the intrinsic
                // throws, and throw null only marks the branch as ending.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        // The update is posted rather than run inline, so it executes on a later pass of the UI
        // thread, after the footer change above.
        listRefreshBinding.recyclerView.post(new ViewUpdateRunnable(listRefreshBinding, 1));
    }
}
