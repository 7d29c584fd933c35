/*
 * Lists the chart intervals that are not active as text rows. Rows whose item is flagged
 * highlighted get the highlight style, and the rest are gray. submitList drops active intervals
 * before ListAdapter diffs the list, and OtherTimeFrameDiffCallback matches rows by intervalId.
 * onCreateViewHolder gives each new holder the current onItemClick, and onBindViewHolder sets the
 * text, style and click handler.
 */
package app.chart.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.OtherTimeFrameItemBinding
import app.chart.applyGrayStyle
import app.chart.applyHighlightStyle
import chart.model.ChartInterval
import app.util.ViewFinder
import id.co.alrozo.R
import inflation.ViewInflater

class OtherTimeFrameAdapter :
    ListAdapter<ChartInterval, RecyclerView.ViewHolder>(OtherTimeFrameDiffCallback()) {


    /**
     * Each holder keeps the value this had when it was created, so assign it before rows are
     * built.
     */
    var onItemClick: ((Int, ChartInterval) -> Unit)? = null

    override fun submitList(items: List<ChartInterval>?) {
        // Filtering comes before diffing, so positions index the filtered list: for intervals [1m
        // active, 5m inactive, 1h inactive], two rows are shown, 5m at 0 and 1h at 1. A null list
        // stays null and clears the adapter.
        super.submitList(items?.filter { !it.active })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is OtherTimeFrameViewHolder -> {
                val binding = holder.binding

                binding.tvTimeFrame.text = item.title

                // The style comes only from the item's own highlighted flag, not from any state
                // shared across adapters.
                if (item.highlighted) {
                    applyHighlightStyle(binding.tvTimeFrame, R.style.Body3SemiBold)
                } else {
                    applyGrayStyle(binding.tvTimeFrame)
                }
                binding.container.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    // The click is ignored while the holder has no adapter position, for example
                    // after its row was removed.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        holder.clickListener?.invoke(currentPosition, item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both branches build the same row and holder, so the view type does not change the
            // result.
            OtherTimeFrameViewHolder.DEFAULT_TYPE -> {
                // Inflate item_other_time_frame and bind its views
                val view: View =
                    ViewInflater.inflate(parent, R.layout.item_other_time_frame, parent, false)
                val layout = view as LinearLayout
                // If the layout has no tvTimeFrame, creation fails with a NullPointerException
                // that names that resource.
                val tvTimeFrame = ViewFinder.findChildViewById(R.id.tvTimeFrame, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTimeFrame)
                    )
                val binding = OtherTimeFrameItemBinding(layout, layout, tvTimeFrame)
                OtherTimeFrameViewHolder(parent.context, binding, onItemClick)
            }

            else -> {
                val view: View =
                    ViewInflater.inflate(parent, R.layout.item_other_time_frame, parent, false)
                val layout = view as LinearLayout
                val tvTimeFrame = ViewFinder.findChildViewById(R.id.tvTimeFrame, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTimeFrame)
                    )
                val binding = OtherTimeFrameItemBinding(layout, layout, tvTimeFrame)
                OtherTimeFrameViewHolder(parent.context, binding, onItemClick)
            }
        }

    }

    class OtherTimeFrameViewHolder(
        context: Context,
        val binding: OtherTimeFrameItemBinding,
        val clickListener: ((Int, ChartInterval) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

    /**
     * Rows are matched by intervalId. An interval whose other fields differ is rebound in place
     * rather than removed and inserted again.
     */
    class OtherTimeFrameDiffCallback : DiffUtil.ItemCallback<ChartInterval>() {
        /**
         * areItemsTheSame treats rows with equal intervalId as the same item; areContentsTheSame compares full
         * equality.
         */
        override fun areItemsTheSame(oldItem: ChartInterval, newItem: ChartInterval): Boolean {
            return oldItem.intervalId == newItem.intervalId
        }

        override fun areContentsTheSame(oldItem: ChartInterval, newItem: ChartInterval): Boolean {
            return oldItem == newItem
        }
    }
}
