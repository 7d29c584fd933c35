/*
 * Lists LabeledOption rows, each with its value text, an activated container and a selected or
 * unselected radio icon. Holders are inflated from item_filter_type, and border, ivSelectItem and
 * tvNameType are checked in that order. Every bind attaches a fresh Toggle holding that row's
 * position and model. Toggle finds the option by label in items, writes back the flipped copy,
 * refreshes that one row and reports the new list.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.history4.LabeledOption
import app.ui.binding7.ItemFilterTypeBinding
import app.views.ViewUtils
import id.co.alrozo.R
import id.co.alrozo.history.R.id as ViewId
import java.util.ArrayList

/**
 * Radio-style filter options. A tap replaces items with the flipped copy and redraws that row;
 * the selection also flows out through onSelectionChanged.
 */
class FilterTypeAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Toggle invokes this property's current value at click time and passes the whole updated
     * list, not just the changed option.
     */
    var onSelectionChanged: ((List<LabeledOption>) -> Unit)? = null
    /**
     * Assigning a new list does not notify the adapter, so whoever replaces it must refresh the
     * view.
     */
    var items: List<LabeledOption> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(id.co.alrozo.history.R.layout.item_filter_type, parent, false)
        // missingId always names the next view to be checked, so the exception reports the first
        // one absent from the layout.
        var missingId = ViewId.border
        if (ViewUtils.findChildViewById<Guideline>(ViewId.border, view) != null) {
            missingId = ViewId.ivSelectItem
            val imageView = ViewUtils.findChildViewById<ImageView>(ViewId.ivSelectItem, view)
            if (imageView != null) {
                val layout = view as ConstraintLayout
                val textView = ViewUtils.findChildViewById<TextView>(ViewId.tvNameType, view)
                if (textView != null) {
                    // The same root ConstraintLayout fills two binding slots, one of them used as
                    // the container whose activated state shows selection.
                    val binding = ItemFilterTypeBinding(layout, imageView, layout, textView)
                    return FilterTypeViewHolder(binding, onSelectionChanged)
                }
                missingId = ViewId.tvNameType
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with((holder as FilterTypeViewHolder)) {
            val model = items[position]
            binding.textView.text = model.value
            binding.container.isActivated = model.selected

            if (model.selected) {
                binding.imageView.setImageResource(R.drawable.ic_wallet_filter_radio_button_selected)
            } else {
                binding.imageView.setImageResource(R.drawable.ic_wallet_filter_radio_button_unselected)
            }

            // The listener captures the model as it was at bind time, and Toggle builds the
            // flipped copy from that snapshot.
            itemView.setOnClickListener(
                Toggle(
                    position,
                    model,
                    holder
                )
            )
        }
    }

    inner class FilterTypeViewHolder(
        val binding: ItemFilterTypeBinding,
        val onItemClick: ((List<LabeledOption>) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root)

    inner class Toggle(
        val position: Int,
        val model: LabeledOption,
        val holder: FilterTypeViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Works on a copy, which then becomes items. Only the clicked entry is flipped; the
            // others keep their state.
            val updatedList = items.toMutableList()

            // The option is found by label rather than by the captured position. For example, a
            // bound option with selected=false is stored back at its index with selected=true.
            val foundIndex = updatedList.indexOfFirst { it.label == model.label }
            updatedList[foundIndex] = model.copy(selected = !model.selected)
            items = updatedList
            // Rebinding this row also attaches a new Toggle that holds the flipped model, so a
            // second tap flips it back.
            notifyItemChanged(foundIndex)

            onSelectionChanged?.invoke(updatedList)
        }
    }

}
