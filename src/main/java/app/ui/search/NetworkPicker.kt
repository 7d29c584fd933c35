package app.ui.search

import wd.coin.adapter.NetworkListAdapter

/** The withdrawal network sheet's picker ([BottomSheetDialogs.showNetworkPicker]). */
object NetworkPicker {

    /** What NetworkListAdapter reports a picked row to. */
    interface NetworkPickListener : NetworkListAdapter.NetworkSelectListener
}
