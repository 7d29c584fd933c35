/*
 * Shows indicator settings as rows with a title and a description, and reports taps to the
 * selector passed to the constructor. setItems replaces the backing list and redraws every row.
 * onCreateViewHolder inflates a row and builds its binding by hand. onBindViewHolder fills the two
 * text views and attaches a click listener that hands the row position and setting to the
 * listener.
 */
package app.chart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chart.ui.IndicatorSettingSelector
import chart.model.IndexedConsumer
import databinding.SettingItemBinding
import id.co.alrozo.R
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting

internal class IndicatorSettingAdapter(
    selector: IndicatorSettingSelector
) : RecyclerView.Adapter<IndicatorSettingAdapter.ViewHolder>() {
    internal val items = mutableListOf<IIndicatorSetting>()
    /**
     * Exposed as a plain field for Java callers; it is the selector given to the constructor.
     */
    @JvmField
    val listener: IndexedConsumer<IIndicatorSetting> = selector

    fun setItems(
        settings: List<IIndicatorSetting>
    ) {
        items.clear()
        items.addAll(settings)
        // The whole list is reported as changed, so rows are rebound, added or removed to match
        // the new settings.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.binding.run {
            tvTitle.text = item.title
            tvDesc.text = item.description
        }
        // Position and item are captured when the row is bound, so a click reports the values from
        // this row's latest bind.
        holder.itemView.setOnClickListener {
            listener.accept(position, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_setting_indicator_list, parent, false)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        // Id of the view reported when a required child is missing
        var missingId = R.id.tvDesc
        val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tvDesc)
        if (tvDesc != null) {
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            if (tvTitle != null) {
                return ViewHolder(SettingItemBinding(root, tvDesc, tvTitle))
            }
        }
        // Reached when either lookup returns null; if tvDesc exists but tvTitle does not,
        // missingId has already moved to R.id.tvTitle, so the message names that view.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class ViewHolder(
        val binding: SettingItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
