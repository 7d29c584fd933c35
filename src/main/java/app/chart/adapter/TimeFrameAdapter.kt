/*
 * Shows the active chart intervals as tappable grid cells, styled according to the global
 * AppGlobals.direction. submitList keeps only active intervals, and ListAdapter diffs them by
 * intervalId. onBindViewHolder picks one of three branches by the direction's type. TopDirection
 * shows the title as given and changes only the text style. DownDirection and every other type
 * upper-case the title and set theme-based backgrounds for selected and unselected cells. In all
 * branches, a direction whose value is "DOWN" also resets the cell's margins and padding.
 */
package app.chart.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeFrameItemBinding
import app.chart.AppGlobals
import app.chart.ChartDataUtils
import app.chart.applyDarkStyle
import app.chart.applyGrayStyle
import app.chart.applyHighlightStyle
import app.direction.DownDirection
import app.direction.TopDirection
import chart.model.ChartInterval
import app.util.ViewFinder
import id.co.alrozo.R
import inflation.ViewInflater

class TimeFrameAdapter : ListAdapter<ChartInterval, RecyclerView.ViewHolder>(TimeFrameDiffCallback()) {

    /**
     * Each holder copies this when it is created, so set it before the grid builds its cells.
     */
    var onItemClick: ((Int, ChartInterval) -> Unit)? = null

    override fun submitList(items: List<ChartInterval>?) {
        // Keeps only intervals with active true, the opposite of OtherTimeFrameAdapter's filter,
        // so positions index the filtered list.
        super.submitList(items?.filter { it.active })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TimeFrameViewHolder -> {
                val binding = holder.binding

                // Read on every bind, so a new direction shows only on cells bound after the
                // change. The branch is chosen by the object's type, while the "DOWN" checks
                // inside each branch compare its value.
                when (AppGlobals.direction) {
                    is TopDirection -> {
                        binding.tvTimeFrame.text = item.title

                        if (AppGlobals.direction.value == "DOWN") {
                            // applyStyle casts clRoot's layout params to
                            // GridLayoutManager.LayoutParams. The cast throws unless the
                            // RecyclerView uses a GridLayoutManager.
                            holder.applyStyle(binding.clRoot, binding.tvTimeFrame)
                        }
                        // Only the text style changes here; this branch sets no background beyond
                        // what applyStyle may have set.
                        if (item.highlighted) {
                            applyHighlightStyle(binding.tvTimeFrame, R.style.Body3SemiBold)
                        } else {
                            applyGrayStyle(binding.tvTimeFrame)
                        }
                    }

                    is DownDirection -> {
                        // Titles are upper-cased in this branch and in the fallback branch, so
                        // "1h" is shown as "1H".
                        binding.tvTimeFrame.text = item.title.uppercase()

                        if (AppGlobals.direction.value == "DOWN") {
                            val root = binding.clRoot
                            val tv = binding.tvTimeFrame
                            // Resolves a theme attribute to a drawable resource id. Both outcomes
                            // of the highlighted check below replace this background, so only the
                            // margin and padding set here last.
                            val normalBgSimpleTimeFrame = ChartDataUtils.getAttrValue(
                                R.attr.bg_selector_simple_time_frame,
                                holder.context
                            )
                            root.setBackgroundResource(normalBgSimpleTimeFrame)

                            // Follows applyStyle, but here the end margin and the padding come
                            // from dimension resources whose pixel sizes are truncated by toInt,
                            // and horizontal padding is added. applyStyle uses fixed pixel numbers
                            // and no horizontal padding.
                            val layoutParams = root.layoutParams as GridLayoutManager.LayoutParams
                            layoutParams.let {
                                val startMargin = layoutParams.leftMargin
                                val topMargin = layoutParams.topMargin
                                val endMargin =
                                    holder.context.resources.getDimension(R.dimen._10sdp).toInt()
                                val bottomMargin = layoutParams.bottomMargin
                                // The start, top and bottom margins are copied from the current
                                // params, so only the end margin changes. Assigning layoutParams
                                // back makes the view apply it.
                                it.setMargins(startMargin, topMargin, endMargin, bottomMargin)
                                root.layoutParams = it
                            }

                            val horizontalPadding =
                                holder.context.resources.getDimension(R.dimen._8sdp).toInt()
                            val verticalPadding =
                                holder.context.resources.getDimension(R.dimen._5sdp).toInt()

                            tv.setPadding(
                                horizontalPadding,
                                verticalPadding,
                                horizontalPadding,
                                verticalPadding
                            )
                        }

                        // Selected cells here use Body2Regular, not the Body3SemiBold of the
                        // TopDirection branch, and take their background from the
                        // selected-time-frame theme attribute.
                        if (item.highlighted) {
                            applyHighlightStyle(binding.tvTimeFrame, R.style.Body2Regular)

                            val root = binding.clRoot
                            val selectedBgSimpleTimeFrame = ChartDataUtils.getAttrValue(
                                R.attr.stock_selected_time_frame,
                                holder.context
                            )
                            root.setBackgroundResource(selectedBgSimpleTimeFrame)
                        } else {
                            applyDarkStyle(binding.tvTimeFrame)

                            val root = binding.clRoot
                            val unselectedBgSimpleTimeFrame = ChartDataUtils.getAttrValue(
                                R.attr.stock_unselected_time_frame,
                                holder.context
                            )
                            root.setBackgroundResource(unselectedBgSimpleTimeFrame)
                        }
                    }

                    else -> {
                        // The fallback mirrors DownDirection, but it handles "DOWN" through
                        // applyStyle and takes both backgrounds from the lite_* theme attributes.
                        binding.tvTimeFrame.text = item.title.uppercase()

                        if (AppGlobals.direction.value == "DOWN") {
                            holder.applyStyle(binding.clRoot, binding.tvTimeFrame)
                        }

                        if (item.highlighted) {
                            applyHighlightStyle(binding.tvTimeFrame, R.style.Body2Regular)

                            val root = binding.clRoot
                            val selectedBgSimpleTimeFrame = ChartDataUtils.getAttrValue(
                                R.attr.lite_selected_time_frame,
                                holder.context
                            )
                            root.setBackgroundResource(selectedBgSimpleTimeFrame)
                        } else {
                            applyDarkStyle(binding.tvTimeFrame)

                            val root = binding.clRoot
                            val unselectedBgSimpleTimeFrame = ChartDataUtils.getAttrValue(
                                R.attr.lite_unselected_time_frame,
                                holder.context
                            )
                            root.setBackgroundResource(unselectedBgSimpleTimeFrame)
                        }
                    }
                }

                binding.clRoot.setOnClickListener {
                    // bindingAdapterPosition is the position within this adapter. Because the item
                    // is read at click time, a tap after the list changes reports the current
                    // item. NO_POSITION drops the click.
                    val currentPosition = holder.bindingAdapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        holder.clickListener?.invoke(currentPosition, getItem(currentPosition))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both branches build the same cell and holder, so the view type does not change the
            // result.
            TimeFrameViewHolder.DEFAULT_TYPE -> {
                // Inflate item_time_frame and bind its views
                val view: View = ViewInflater.inflate(parent, R.layout.item_time_frame, parent, false)
                val layout = view as ConstraintLayout
                // If the layout has no tvTimeFrame, cell creation fails with a
                // NullPointerException that names that resource.
                val tvTimeFrame = ViewFinder.findChildViewById(R.id.tvTimeFrame, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTimeFrame)
                    )
                val binding = TimeFrameItemBinding(layout, layout, tvTimeFrame)
                TimeFrameViewHolder(parent.context, binding, onItemClick)
            }

            else -> {
                val view: View = ViewInflater.inflate(parent, R.layout.item_time_frame, parent, false)
                val layout = view as ConstraintLayout
                val tvTimeFrame = ViewFinder.findChildViewById(R.id.tvTimeFrame, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTimeFrame)
                    )
                val binding = TimeFrameItemBinding(layout, layout, tvTimeFrame)
                TimeFrameViewHolder(parent.context, binding, onItemClick)
            }
        }
    }

    class TimeFrameViewHolder(
        internal val context: Context, val binding: TimeFrameItemBinding, @JvmField val clickListener: ((Int, ChartInterval) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the simple-time-frame theme background, an end margin of 50 px, and 20 px top and
         * bottom padding with no horizontal padding. These raw pixel numbers are not scaled by
         * screen density. root's layout params must be GridLayoutManager.LayoutParams or the cast
         * throws.
         */
        fun applyStyle(root: ConstraintLayout, tv: TextView) {
            val normalBgSimpleTimeFrame = ChartDataUtils.getAttrValue(R.attr.bg_selector_simple_time_frame, context)
            root.setBackgroundResource(normalBgSimpleTimeFrame)

            val layoutParams = root.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.let {
                val startMargin = layoutParams.leftMargin
                val topMargin = layoutParams.topMargin
                val endMargin = 50
                val bottomMargin = layoutParams.bottomMargin

                it.setMargins(startMargin, topMargin, endMargin, bottomMargin)
                root.layoutParams = it
            }

            tv.setPadding(
                0, 20, 0, 20
            )
        }

        companion object {
            const val DEFAULT_TYPE = 0
        }
    }

    /**
     * Rows are matched by intervalId, so an interval whose active or highlighted state changes is
     * rebound in place when equality tells the two versions apart.
     */
    class TimeFrameDiffCallback : DiffUtil.ItemCallback<ChartInterval>() {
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
