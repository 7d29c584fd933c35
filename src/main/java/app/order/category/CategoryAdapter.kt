/*
 * Shows order categories as a list in which the selected entry gets a blue text colour and a
 * selected background, and reports taps through onItemClick. Selection is not changed here: the
 * caller must submit a new list with updated isSelected flags, and the diff callback then rebinds
 * the changed rows.
 */
package app.order.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCategoryBinding
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import id.co.alrozo.R

class CategoryAdapter(
    private val onItemClick: (OrderCategoryItem) -> Unit
) : ListAdapter<OrderCategoryItem, CategoryAdapter.CategoryViewHolder>(CategoryDiffCallback()) {


    private class CategoryDiffCallback : DiffUtil.ItemCallback<OrderCategoryItem>() {

        override fun areItemsTheSame(oldItem: OrderCategoryItem, newItem: OrderCategoryItem): Boolean {
            // Identity is the id alone, so two items with null ids count as the same item.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OrderCategoryItem, newItem: OrderCategoryItem): Boolean {
            // Data-class equality covers all four properties, including isSelected, so toggling
            // selection on a copy marks the row as changed.
            return oldItem == newItem
        }
    }

    inner class CategoryViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.binding.root.context

        // Menggunakan atribut tema
        val textColor = if (item.isSelected) {
            // Colours are resolved from theme attributes at bind time, so they follow the theme of
            // the row's context.
            resolveThemeColor(attr = R.attr.design_system_strong_blue, context)
        } else {
            resolveThemeColor(attr = R.attr.design_system_dark_graylish_blue, context)
        }

        val backgroundDrawable = if (item.isSelected) {
            R.drawable.bg_market_category_selected
        } else {
            R.drawable.bg_market_category_unselected
        }

        holder.binding.categoryName.apply {
            text = item.name
            setTextColor(textColor)
            setBackgroundResource(backgroundDrawable)
            // The listener is set again on every bind, so it captures the item currently shown at
            // this position.
            setSafeClickListener { onItemClick(item) }
        }
    }
}
