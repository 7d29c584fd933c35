/*
 * Forwards an item tapped in the default list adapter to the owning dialog's listener, then
 * dismisses that dialog.
 */
package app.dialog

import app.api4.GeneralModel2
import app.list.adapter.ItemAdapter

internal class GeneralListener(private val owner: ItemListDialog): ItemAdapter.OnItemClickListener {
    override fun onItemClick(data: GeneralModel2) {
        owner.listener?.onResponse(data)
        owner.mDialog.dismiss()
    }

}
