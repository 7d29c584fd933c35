package id.co.alrozo.feature.market.detail.pro.ui.history

import app.ui.bindings.ListWithProgressBinding

/*
 * The market history tab's views under their layout ids (fragment_market_detail_history), as
 * MarketDetailHistoryFragment and its handlers read them; the fragment's binding is the shared
 * list-with-progress class (rootView, container, errorPage, progressBar, recyclerView, titleText,
 * subtitleText), built in the layout's id order, so the empty-state description is titleText.
 */
val ListWithProgressBinding.llEmptyHistory get() = container
val ListWithProgressBinding.lyErrorComponent get() = errorPage
val ListWithProgressBinding.pbHistoryLoadMore get() = progressBar
val ListWithProgressBinding.rvContentHistory get() = recyclerView
val ListWithProgressBinding.tvDescEmptyState get() = titleText
val ListWithProgressBinding.tvTitleEmptyState get() = subtitleText
