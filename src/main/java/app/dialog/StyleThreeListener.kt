/*
 * Handles STYLE_3 taps by passing the item to the dialog's listener, then dismissing its dialog.
 */
package app.dialog

import app.api4.GeneralModel2
import app.list.adapter.ItemDescListAdapter

internal class StyleThreeListener(private val owner: ItemListDialog): ItemDescListAdapter.ItemDescClickListener {
    override fun onItemClick(data: GeneralModel2) {
        owner.listener?.onResponse(data)
        owner.mDialog.dismiss()
    }
}
