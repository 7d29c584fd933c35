/*
 * Handles a row tap: it always reports the address to the adapter's listener, and in expanded mode
 * it then also calls the adapter's resetScroll.
 */
package wd.coin.adapter

import android.view.View
import app.withdraw.model.SavedAddress

class AddressClickAction(
    private val adapter: CoinAddressAdapter,
    private val address: SavedAddress,
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (!adapter.expanded) adapter.listener.onAddressClick(address)
        else {
            adapter.listener.onAddressClick(address)
            adapter.resetScroll()
        }
    }
}
