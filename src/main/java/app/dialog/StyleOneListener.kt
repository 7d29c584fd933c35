/*
 * Handles STYLE_1 taps by passing the item to the dialog's listener, then dismissing its dialog.
 */
package app.dialog

import app.api4.GeneralModel2
import app.list.adapter.DetailAdapter

internal class StyleOneListener(private val owner: ItemListDialog): DetailAdapter.OnDetailClickListener {
    override fun onItemClick(data: GeneralModel2) {
        owner.listener?.onResponse(data)
        owner.mDialog.dismiss()
    }
}
