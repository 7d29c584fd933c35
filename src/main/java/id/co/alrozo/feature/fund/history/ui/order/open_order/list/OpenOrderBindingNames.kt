package id.co.alrozo.feature.fund.history.ui.order.open_order.list

import app.ui.binding7.SwipeListBinding

/*
 * The open-order list's views under the names OpenOrderFragment reads them by; the fragment's
 * binding is the shared swipe list layout (root, container, loadMoreProgress, progressBar,
 * recyclerView, swipeRefresh, viewSwitcher).
 */
val SwipeListBinding.lyOpenOrderEmpty get() = container
val SwipeListBinding.pbLoadMore get() = loadMoreProgress
val SwipeListBinding.pbOpenOrder get() = progressBar
val SwipeListBinding.rvOpenOrder get() = recyclerView
val SwipeListBinding.srlOpenOrder get() = swipeRefresh
val SwipeListBinding.vsOpenOrder get() = viewSwitcher
