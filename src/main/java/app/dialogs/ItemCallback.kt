/*
 * Receives the withdraw method the user picked; DismissAction calls it before closing the picker.
 */
package app.dialogs

import app.dca.model.WithdrawMethodItemModel

interface ItemCallback {
    fun onItemSelected(item: WithdrawMethodItemModel)
}
