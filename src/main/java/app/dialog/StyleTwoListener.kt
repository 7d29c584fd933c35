/*
 * Handles STYLE_2 taps by passing the item to the dialog's listener, then dismissing its dialog.
 */
package app.dialog

import app.api4.GeneralModel2
import app.list.adapter.ItemListAdapter

internal class StyleTwoListener(private val owner: ItemListDialog): ItemListAdapter.ItemClickListener {
    override fun onItemClick(data: GeneralModel2) {
        owner.listener?.onResponse(data)
        owner.mDialog.dismiss()
    }
}
