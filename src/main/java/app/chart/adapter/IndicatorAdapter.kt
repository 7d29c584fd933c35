/*
 * Shows indicator settings as text rows. The row whose title matches a shared, mutable title gets
 * the highlight style, and every other row is styled gray. IndicatorDiffCallback diffs submitted
 * lists by title. onCreateViewHolder inflates a row and gives the holder the value onItemClick has
 * at that moment, and onBindViewHolder sets the text, style and click handler. The highlighted
 * title lives in IndicatorViewHolder's companion and can also be reached through selectedTitle and
 * Selection.current, so all three names read and write one value shared by every adapter instance.
 */
package app.chart.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.IndicatorItemBinding
import app.chart.applyGrayStyle
import app.chart.applyHighlightStyle
import app.util.ViewFinder
import id.co.alrozo.R
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting
import inflation.ViewInflater

class IndicatorAdapter : ListAdapter<IIndicatorSetting, RecyclerView.ViewHolder>(IndicatorDiffCallback()) {


    /**
     * Called with the position and setting of a tapped row. Each holder copies this value when it
     * is created, so assign it before rows are built; holders made earlier keep the listener, or
     * null, they were given.
     */
    var onItemClick: ((Int, IIndicatorSetting) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is IndicatorViewHolder -> {
                val binding = holder.binding

                binding.tvIndicatorName.text = item.title

                // Read again on every bind, and with the default "NONE" only a setting titled
                // exactly "NONE" is highlighted. Setting a new title does not rebind rows already
                // on screen, so they keep their old style until they are bound again.
                if (item.title == IndicatorViewHolder.NONE_TITLE) {
                    applyHighlightStyle(binding.tvIndicatorName, R.style.Body3SemiBold)
                } else {
                    applyGrayStyle(binding.tvIndicatorName)
                }
                // Reports the click-time position and item to the listener captured when the holder
                // was created.
                binding.container.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    // adapterPosition is NO_POSITION once the row is removed or while its position
                    // is unknown after an update, so such a click is dropped.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        holder.clickListener?.invoke(currentPosition, getItem(currentPosition))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches inflate the same layout and build the same holder, so every view type gets
        // an identical row.
        return when (viewType) {
            IndicatorViewHolder.DEFAULT_TYPE -> {
                // Inflate item_indicator_chart and bind its views
                val view: View =
                    ViewInflater.inflate(parent, R.layout.item_indicator_chart, parent, false)
                val layout = view as ConstraintLayout
                // If the layout has no tvIndicatorName, row creation fails here with a
                // NullPointerException that names the missing resource.
                val tvIndicatorName =
                    ViewFinder.findChildViewById(R.id.tvIndicatorName, view) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.tvIndicatorName)
                        )
                val binding = IndicatorItemBinding(layout, layout, tvIndicatorName)
                IndicatorViewHolder(parent.context, binding, onItemClick)
            }

            else -> {
                val view: View =
                    ViewInflater.inflate(parent, R.layout.item_indicator_chart, parent, false)
                val layout = view as ConstraintLayout
                val tvIndicatorName =
                    ViewFinder.findChildViewById(R.id.tvIndicatorName, view) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.tvIndicatorName)
                        )
                val binding = IndicatorItemBinding(layout, layout, tvIndicatorName)
                IndicatorViewHolder(parent.context, binding, onItemClick)
            }
        }

    }

    companion object {
        /** IndicatorViewHolder.NONE_TITLE (the highlighted row's title) under the name the chart screens set it by. */
        var selectedTitle: String
            get() = IndicatorViewHolder.NONE_TITLE
            set(value) { IndicatorViewHolder.NONE_TITLE = value }
    }

    /** The same highlighted title, as the chart update actions set it. */
    object Selection {
        var current: String
            get() = IndicatorViewHolder.NONE_TITLE
            set(value) { IndicatorViewHolder.NONE_TITLE = value }
    }

    class IndicatorViewHolder(
        context: Context,
        val binding: IndicatorItemBinding,
        val clickListener: ((Int, IIndicatorSetting) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Static state shared by every holder and adapter; NONE_TITLE is also written through
         * selectedTitle and Selection.current.
         */
        companion object {
            var DEFAULT_TYPE = 0


            var NONE_TITLE = "NONE"
        }
    }

    /**
     * Because identity is the title, two settings with equal titles count as one row, and a
     * renamed setting is diffed as a removal plus an insertion.
     */
    class IndicatorDiffCallback : DiffUtil.ItemCallback<IIndicatorSetting>() {
        /**
         * areItemsTheSame treats settings with equal titles as the same item; areContentsTheSame compares full
         * equality.
         */
        override fun areItemsTheSame(oldItem: IIndicatorSetting, newItem: IIndicatorSetting): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: IIndicatorSetting, newItem: IIndicatorSetting): Boolean {
            return oldItem == newItem
        }
    }
}
