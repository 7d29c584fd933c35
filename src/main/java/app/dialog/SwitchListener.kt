/*
 * Passes each checked item to the dialog's listener and leaves the dialog open for further
 * toggles.
 */
package app.dialog

import app.api4.GeneralModel2
import app.list.adapter.SwitchListAdapter

internal class SwitchListener(private val owner: ItemListDialog): SwitchListAdapter.OnItemCheckedListener {
    override fun onItemChecked(data: GeneralModel2) {
        owner.listener?.onResponse(data)
    }
}
