/*
 * Shows OptionItem rows as radio-style choices. Each row shows the item's value, is activated when
 * the item is selected, and gets the matching radio icon. Clicks go to a SelectItemListener built
 * from the adapter, position, item and holder. Each holder also keeps the onSelectionChanged
 * callback that was set when it was made, plus a reference to this adapter.
 */
package app.quickbuy.history2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewFinder
import id.co.alrozo.R
import quickbuy2.OptionItem
import ui.binding5.ImageTextBinding

class FilterTypeAdapter :  RecyclerView.Adapter<FilterTypeAdapter.FilterTypeViewHolder>() {
    /**
     * Assigning items does not notify the adapter, so the caller must trigger a refresh.
     */
    @JvmField var items: List<OptionItem> = ArrayList()
    /**
     * This is read only in onCreateViewHolder, so holders created before it is set keep null.
     */
    var onSelectionChanged: ((List<OptionItem>) -> Unit)? = null
    inner class FilterTypeViewHolder(val binding: ImageTextBinding, @JvmField val onSelectionChanged: ((List<OptionItem>) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
        /** The adapter that made this holder (SelectItemListener updates its items). */
        @JvmField
        val adapter: FilterTypeAdapter = this@FilterTypeAdapter
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            id.co.alrozo.quick_buy.R.layout.item_filter_type_quick_buy, parent, false)
        // missingId tracks the view being looked up: border, then ivSelectItem, then tvNameType.
        // The exception therefore names the first one that was not found.
        var missingId = id.co.alrozo.quick_buy.R.id.border
        if (ViewFinder.findChildViewById(id.co.alrozo.quick_buy.R.id.border, view) as Guideline? != null) {
            missingId = id.co.alrozo.quick_buy.R.id.ivSelectItem
            val icon = ViewFinder.findChildViewById(id.co.alrozo.quick_buy.R.id.ivSelectItem, view) as ImageView?
            if (icon != null) {
                // The same ConstraintLayout fills both layout slots of the binding.
                val layout = view as ConstraintLayout
                val label = ViewFinder.findChildViewById(id.co.alrozo.quick_buy.R.id.tvNameType, view) as TextView?
                if (label != null) {
                    return FilterTypeViewHolder(ImageTextBinding(layout, icon, layout, label), onSelectionChanged)
                }
                missingId = id.co.alrozo.quick_buy.R.id.tvNameType
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: FilterTypeViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.binding.label.text = item.value
        // Both the activated state and the icon are reset on every bind, so recycled rows never
        // keep the previous item's look.
        holder.binding.contentLayout.isActivated = item.selected
        if (item.selected) {
            holder.binding.icon.setImageResource(R.drawable.ic_wallet_filter_radio_button_selected)
        } else {
            holder.binding.icon.setImageResource(R.drawable.ic_wallet_filter_radio_button_unselected)
        }
        // A new listener is made on each bind and captures that bind's position, until the row is
        // bound again.
        holder.itemView.setOnClickListener(SelectItemListener(this, position, item, holder))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
