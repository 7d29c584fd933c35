/*
 * Wraps a network-selection listener so that picking a network first dismisses the given bottom
 * sheet and then passes the same network to the wrapped listener.
 */
package dialog

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.status.model.GroupNetwork
import fund.pro.wallet2.NetworkAdapter

class DismissingNetworkListener(
    private val dialog: BottomSheetDialog,
    private val delegate: NetworkAdapter.OnNetworkSelectedListener
) : NetworkAdapter.OnNetworkSelectedListener {
    override fun onNetworkSelected(network: GroupNetwork) {
        dialog.dismiss()
        delegate.onNetworkSelected(network)
    }
}
