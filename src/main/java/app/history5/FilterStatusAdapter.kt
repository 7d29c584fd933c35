/*
 * Lists SelectOption choices as radio-style rows in a plain RecyclerView.Adapter. items is a bare
 * property, so assigning it refreshes nothing until a notify call is made. Each bound row gets a
 * new TradeItemClickListener that carries the adapter, the row's position, its option and its
 * holder. Each holder keeps the onSelectionChanged callback that was set when the holder was
 * created, so a later change to the callback does not reach existing holders.
 */
package app.history5

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.model2.SelectOption
import app.ui.bindings2.FilterStatusBinding
import app.util.ViewFinder
import id.co.alrozo.R

internal class FilterStatusAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var items: List<SelectOption> = mutableListOf()

    var onSelectionChanged: ((List<SelectOption>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(id.co.alrozo.usstock_history.R.layout.item_filter_status, parent, false)
        // missingId always holds the next view to find (border, then ivSelectItem, then
        // tvNameType), so the exception names the first one that is missing. The border Guideline
        // is only checked for presence and is not kept.
        var missingId = id.co.alrozo.usstock_history.R.id.border
        if ((ViewFinder.findChildView(id.co.alrozo.usstock_history.R.id.border, view) as Guideline?) != null) {
            missingId = id.co.alrozo.usstock_history.R.id.ivSelectItem
            val ivSelectItem = ViewFinder.findChildView(id.co.alrozo.usstock_history.R.id.ivSelectItem, view) as ImageView?
            if (ivSelectItem != null) {
                val layout = view as ConstraintLayout
                val tvNameType = ViewFinder.findChildView(id.co.alrozo.usstock_history.R.id.tvNameType, view) as TextView?
                if (tvNameType != null) {
                    // The same ConstraintLayout fills two of the binding's slots.
                    val binding = FilterStatusBinding(layout, ivSelectItem, layout, tvNameType)
                    return StatusViewHolder(binding, onSelectionChanged)
                }
                missingId = id.co.alrozo.usstock_history.R.id.tvNameType
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Row text is the option's key. selected drives both the activated state and the radio icon.
     * Those drawables come from the id.co.alrozo R class, not from the usstock_history R class
     * used for the layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit = (holder as StatusViewHolder).run {
        val status = items[position]
        binding.tvNameType.text = status.key
        binding.layoutItem.isActivated = status.selected
        if (status.selected)
            binding.ivSelectItem.setImageResource(R.drawable.ic_wallet_filter_radio_button_selected)
        else
            binding.ivSelectItem.setImageResource(R.drawable.ic_wallet_filter_radio_button_unselected)
        itemView.setOnClickListener(
            TradeItemClickListener(
                this@FilterStatusAdapter,
                position,
                status,
                this
            )
        )
    }

    override fun getItemCount(): Int = items.size

    inner class StatusViewHolder(
        val binding: FilterStatusBinding,
        @JvmField val onSelectionChanged: ((List<SelectOption>) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.rootView)
}
