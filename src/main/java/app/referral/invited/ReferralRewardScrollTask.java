/*
 * Deferred task for the referral reward list, built from the activity, its filtered-list binding
 * and the list just loaded. It reads the activity's adapter and page size only when run, and it
 * always ends by resetting the recycler view to the first position.
 */
package app.referral.invited;

import account.referral.RewardAdapter;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity;
import ui.binding.FilteredListBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReferralRewardScrollTask implements Runnable {
    public final List list;

    public final FilteredListBinding binding;

    public final ReferralRewardActivity activity;

    public ReferralRewardScrollTask(FilteredListBinding filteredListBinding, ReferralRewardActivity referralRewardActivity, List list) {
        this.list = list;
        this.binding = filteredListBinding;
        this.activity = referralRewardActivity;
    }

    // Shows the adapter footer once a full page is loaded, then scrolls back to the top.
    @Override
    public final void run() {
        List list = this.list;
        FilteredListBinding filteredListBinding = this.binding;
        ReferralRewardActivity referralRewardActivity = this.activity;
        Intrinsics.checkNotNullParameter(filteredListBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(referralRewardActivity, "this$0");
        // A null list, or one with fewer entries than getMaxItem(), leaves the footer as it is;
        // e.g. with a max of 20, a list of 20 items turns it on.
        if (list != null && list.size() >= referralRewardActivity.getMaxItem()) {
            RewardAdapter rewardAdapter = referralRewardActivity.adapter;
            if (rewardAdapter != null) {
                // Only the last adapter position is notified rather than the whole list, and only
                // when the footer was off, so repeated runs cause no extra refresh.
                if (!rewardAdapter.getShowFooter()) {
                    rewardAdapter.setShowFooter(true);
                    rewardAdapter.notifyItemChanged(rewardAdapter.getItemCount() - 1);
                }
            } else {
                // Reaching here means the activity's adapter was never assigned; the intrinsic
                // throws, and throw null only marks the branch as ending.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        // This runs whether or not the footer changed, including for a null or short list.
        filteredListBinding.recyclerView.scrollToPosition(0);
    }
}
