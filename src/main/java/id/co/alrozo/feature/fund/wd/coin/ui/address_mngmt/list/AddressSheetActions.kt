package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list

import app.address.list.AddressCallback
import app.api4.ApiResult
import app.listeners.LifecycleListener
import app.withdraw.model.SavedAddress

/**
 * Resets the adapter's scroll on [onStart] and removes the saved address on [onStop].
 */
class AddressSheetActions(
    private val activity: CoinListAddressActivity,
    private val item: SavedAddress
) : LifecycleListener {
    /**
     * Runs on every start of the sheet, so the list scroll resets each time it opens.
     */
    override fun onStart() {
        activity.adapter?.resetScroll()
    }

    /**
     * Every onStop sends a removal for this item's id; nothing here checks whether one is already
     * in flight.
     */
    override fun onStop() {
        val viewModel = activity.viewModel
        val id = item.addressId
        // Publish the loading state before the removal request starts
        viewModel.mutableRemoveStatus.value = ApiResult.Loading()
        viewModel.repository.removeSavedAddress(AddressCallback(viewModel), id)
    }
}

/** The delete-confirm sheet's actions (cancel resets the row, delete removes the address), as the list screen names them. */
typealias DeleteAddressCallback = AddressSheetActions
