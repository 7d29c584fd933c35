/*
 * ViewHolder base rooted at a ViewBinding's root view; subclasses fill their views in bind.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<T>(
    binding: ViewBinding
) : RecyclerView.ViewHolder(binding.getRoot()) {

    abstract fun bind(data: T)
}
