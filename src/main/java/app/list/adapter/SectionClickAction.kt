/*
 * Click callback that unwraps an item row and hands its model to the section holder's listener.
 */
package app.list.adapter

import android.view.View

class SectionClickAction(
    private val holder: SectionListAdapter.SectionViewHolder,
    private val item: ListRow.Item
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.mListener.onItemClick(item.data)
    }
}
