/*
 * Lists filter options as radio-style rows, where each row's icon and activated state follow
 * OptionalArgs.enabled. The options list is shared with callers: selectedAssets returns that same
 * list, so the enabled flags set by the click handler or cleared by clearSelection are exactly
 * what the history screen reads back.
 */
package app.wallet.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.fund.views.ConstraintIconTextBinding
import app.util.ViewFinder
import dialog.DialogClickHandler
import id.co.alrozo.R
import id.co.alrozo.fund_pro.R.id as ViewId
import request.OptionalArgs

class FilterOptionAdapter : RecyclerView.Adapter<FilterOptionAdapter.FilterOptionViewHolder>() {

    /**
     * Assigning a new list does not redraw any rows; the caller has to notify the adapter.
     */
    var options: List<OptionalArgs> = arrayListOf()

    /** The options with their checked state, as the history screen keeps them for the next filter. */
    val selectedAssets: List<OptionalArgs> get() = options

    /**
     * Clears the flag on every option in place, then redraws all rows, since any of them may have
     * been checked.
     */
    fun clearSelection() {
        options.forEach {
            it.enabled = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: FilterOptionViewHolder, position: Int) {
        val data = options[position]
        holder.binding.text.text = data.description
        // Set on every bind so a recycled row never keeps another option's checked look.
        holder.binding.container.isActivated = data.enabled

        if (data.enabled) {
            holder.binding.icon.setImageResource(R.drawable.ic_wallet_filter_radio_button_selected)
        } else {
            holder.binding.icon.setImageResource(R.drawable.ic_wallet_filter_radio_button_unselected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterOptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(id.co.alrozo.fund_pro.R.layout.item_trx_type_pro, parent, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = ViewId.border
        if ((ViewFinder.findChildViewById(ViewId.border, view) as Guideline?) != null) {
            missingId = ViewId.ivSelectItem
            val icon = ViewFinder.findChildViewById(ViewId.ivSelectItem, view) as ImageView?
            if (icon != null) {
                val layout = view as ConstraintLayout
                val text = ViewFinder.findChildViewById(ViewId.tvNameType, view) as TextView?
                if (text != null) {
                    // The root layout is passed as both the root and the container, so isActivated
                    // in onBindViewHolder applies to the whole row.
                    val binding = ConstraintIconTextBinding(layout, icon, layout, text)
                    return FilterOptionViewHolder(binding)
                }
                // Set only after the lookup, because the return above means this point is reached
                // only when the text view is missing.
                missingId = ViewId.tvNameType
            }
        }
        // missingId names the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class FilterOptionViewHolder(val binding: ConstraintIconTextBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            itemView.setOnClickListener(DialogClickHandler(2, this@FilterOptionAdapter, this))
        }
    }
}
