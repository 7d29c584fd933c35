package id.co.alrozo.feature.account.ui.setting_account.referral

import ui.binding.FilteredListBinding

/*
 * The reward list's views under the layout ids ReferralRewardActivity reads them by; its binding is
 * the shared filtered list (root, filterComponent, imageView, container, progressBar,
 * recyclerView, swipeRefresh, toolbar, emptyText).
 */
val FilteredListBinding.cfcFilterReward get() = filterComponent
val FilteredListBinding.ivInfo get() = imageView
val FilteredListBinding.llHeader get() = container
val FilteredListBinding.pbReward get() = progressBar
val FilteredListBinding.rvReward get() = recyclerView
val FilteredListBinding.tvEmptyList get() = emptyText
