/*
 * Passes the item captured at bind time to the holder's ItemClickListener when the row is clicked.
 */
package app.dialog2

import android.view.View
import app.api4.GeneralModel2

class StyleTwoClickListener(
    private val holder: StyleTwoAdapter.StyleTwoViewHolder,
    private val item: GeneralModel2
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.listener.onItemClick(item)
    }
}
