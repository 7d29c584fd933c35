/*
 * Fills a RecyclerView with liveness guidance rows from a fixed list, one row per item.
 * onCreateViewHolder inflates the row layout and binds its views by hand into an IconTextBinding,
 * which the holder keeps. onBindViewHolder then reads the item at the given position and writes
 * its icon and text through that binding.
 */
package app.guidance

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import id.co.alrozo.R
import app.liveness.model.LivenessGuidanceModel
import app.binding3.IconTextBinding

class LivenessGuidanceAdapter(
    private val listItem: List<LivenessGuidanceModel>,
) : RecyclerView.Adapter<LivenessGuidanceAdapter.GuidanceViewHolder>() {
    override fun getItemCount(): Int = listItem.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): GuidanceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_liveness_guidance, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.glGuidance
        // Each lookup that succeeds moves missingId on to the next view, so a failure names the
        // first view that is absent. For example, if the guideline and icon are found but the text
        // view is not, the message names tvItemGuidance. The guideline is only checked for and is
        // not kept.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.glGuidance) != null) {
            missingId = R.id.ivItemGuidance
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivItemGuidance)
            if (icon != null) {
                missingId = R.id.tvItemGuidance
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.tvItemGuidance)
                if (text != null) {
                    val binding = IconTextBinding(view as ConstraintLayout, icon, text)
                    return GuidanceViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(
        holder: GuidanceViewHolder,
        position: Int,
    ) {
        val item = listItem[position]
        // A null icon id clears the drawable, so a recycled holder never keeps the previous row's
        // icon. A null text likewise becomes an empty string.
        holder.binding.let { binder ->
            item.iconResId?.let {
                binder.icon.setImageResource(it)
            } ?: binder.icon.setImageDrawable(null)
            binder.text.text = item.text ?: ""
        }
    }

    class GuidanceViewHolder(
        val binding: IconTextBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}

/** The guidance row's views under the names this adapter reads them by. */
private val IconTextBinding.icon get() = ivIcon
private val IconTextBinding.text get() = tvText
