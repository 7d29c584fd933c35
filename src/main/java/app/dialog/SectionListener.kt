/*
 * Forwards an item tapped in the section list to the dialog's listener, then dismisses the dialog.
 */
package app.dialog

import app.api4.GeneralModel2
import app.list.adapter.SectionListAdapter

internal class SectionListener(private val owner: ItemListDialog): SectionListAdapter.SectionClickListener {
    override fun onItemClick(data: GeneralModel2) {
        owner.listener?.onResponse(data)
        owner.mDialog.dismiss()
    }
}
