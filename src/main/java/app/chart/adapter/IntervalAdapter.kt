/*
 * Shows chart intervals as rows with a title over a circle background. Active rows get a blue
 * circle and a selected title, plus a check icon at the title's start when checkable is true.
 * Inactive rows get a grey circle, an unselected title and no icon. setItems replaces the item
 * list and reports a change over the range from 0 to the new size, and each bind attaches a fresh
 * click listener carrying the holder, item, adapter and position.
 */
package app.chart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chart.ui.IntervalItemToggler
import chart.model.ChartInterval
import chart.model.IndexedConsumer
import databinding.IntervalItemBinding
import id.co.alrozo.R

internal class IntervalAdapter(
    toggler: IntervalItemToggler
) : RecyclerView.Adapter<IntervalAdapter.ViewHolder>() {
    val listener: IndexedConsumer<ChartInterval> = toggler
    internal val items = mutableListOf<ChartInterval>()
    /**
     * Read on each bind, so a change shows on a row only once it is bound again.
     */
    var checkable = true

    fun setItems(
        values: List<ChartInterval>
    ) {
        items.clear()
        items.addAll(values)
        notifyItemRangeChanged(
            0,
            items.size
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = items[position]
        // Copied once so the whole bind uses one value of checkable.
        val iscentang = checkable
        holder.binding.run {
            tvTitle.text = item.title

            if (item.active) {
                circle.setBackgroundResource(
                    R.drawable.bg_circle_strongblue_chart
                )
                tvTitle.setSelected(true)

                if (iscentang) {
                    val drawable = ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ic_interval_check_chart
                    )
                    tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                }
            } else {
                circle.setBackgroundResource(
                    R.drawable.bg_circle_grey_chart
                )
                // Clears the selected state (setSelected of !true is false) and the compound
                // drawable, because a recycled holder may still carry an active row's look.
                if(tvTitle.isSelected) {
                    tvTitle.setSelected(!tvTitle.isSelected)
                }
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }

            // A new listener is built on every bind so that it holds this bind's item and
            // position.
            holder.itemView.setOnClickListener(
                IntervalClickListener(
                    holder,
                    item,
                    this@IntervalAdapter,
                    position
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        po: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_setting_interval, parent, false)
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        val root = view as LinearLayout
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        // The root layout itself serves as the circle background
        return ViewHolder(IntervalItemBinding(root, root, tvTitle))
    }

    inner class ViewHolder(
        val binding: IntervalItemBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    )
}
