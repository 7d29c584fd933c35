/*
 * Click callback that passes the row's model to the listener stored in an ItemDescListAdapter view
 * holder.
 */
package app.list.adapter

import android.view.View
import app.api4.GeneralModel2

class ItemDescClickAction(
    private val holder: ItemDescListAdapter.ItemDescViewHolder,
    private val item: GeneralModel2
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.mListener.onItemClick(item)
    }
}
