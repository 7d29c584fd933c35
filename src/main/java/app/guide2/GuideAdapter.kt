/*
 * Shows DetectionTask items as numbered guide steps in a RecyclerView. Each row inflates
 * item_guide and binds its views by hand into a DetectionEngine binding. Binding a row sets the
 * step number, the title and the HTML description, and hides the connecting line on the last row.
 */
package app.guide2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.config.DetectionTask
import app.util.ViewBindingUtils
import app.util.fromHtmlCompat
import id.co.alrozo.account.R
import app.guide2.ItemGuideBinding as DetectionEngine

class GuideAdapter(private val items: List<DetectionTask>) :
    RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

    class GuideViewHolder(val binding: DetectionEngine) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_guide, parent, false)
        // Binds the item views one by one; the id of the first missing view is reported
        var missingId = R.id.guideline4
        // Each view is looked up in turn, and missingId advances just before each lookup, so it
        // names the first view not found. For example, if tvNumber is absent, the error names
        // tvNumber. The guideline is checked but not kept.
        if (ViewBindingUtils.findChildViewById<Guideline>(R.id.guideline4, view) != null) {
            missingId = R.id.tvDesc
            val tvDesc = ViewBindingUtils.findChildViewById<TextView>(R.id.tvDesc, view)
            if (tvDesc != null) {
                missingId = R.id.tvNumber
                val tvNumber = ViewBindingUtils.findChildViewById<TextView>(R.id.tvNumber, view)
                if (tvNumber != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = ViewBindingUtils.findChildViewById<TextView>(R.id.tvTitle, view)
                    if (tvTitle != null) {
                        missingId = R.id.vLine
                        val vLine = ViewBindingUtils.findChildViewById<View>(R.id.vLine, view)
                        if (vLine != null) {
                            val binding = DetectionEngine(view as ConstraintLayout, tvDesc, tvNumber, tvTitle, vLine)
                            return GuideViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Creation fails with the view's resource name instead of returning a holder with null
        // views.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        val item = items[position]
        // Steps are numbered from 1, so position 0 shows "1".
        val stepNumber = position + 1
        val isLast = position == items.size - 1

        // Visibility is set both ways because holders are recycled; a holder reused from the last
        // row would otherwise keep its line hidden.
        if (isLast) {
            holder.binding.vLine.visibility = View.GONE
        } else {
            holder.binding.vLine.visibility = View.VISIBLE
        }

        holder.binding.apply {
            tvNumber.text = stepNumber.toString()
            tvTitle.text = item.title()
            try {
                // A null description shows as empty text. If the HTML conversion throws, the
                // exception is printed and the row keeps its previous description.
                tvDesc.text = item.description()?.fromHtmlCompat() ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
