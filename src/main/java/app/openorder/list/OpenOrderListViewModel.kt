package app.openorder.list

/** The open-order list's view model under the name the fund history's factory builds it by. */
typealias OpenOrderListViewModel = OpenOrderViewModel
