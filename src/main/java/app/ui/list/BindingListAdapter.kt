/*
 * ListAdapter base whose final onBindViewHolder passes each position's item to the holder's bind,
 * so subclasses only create holders.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BindingListAdapter<T, VH : BindingViewHolder<T>>(
    diffUtil: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffUtil) {
    final override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }
}
