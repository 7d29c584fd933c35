/*
 * Shows the intro guidance models in a RecyclerView, with one row for each model. Each row is
 * inflated and checked view by view before its binding is built. Binding fills the icon, title and
 * description, then sets the two connector lines so they join neighbouring rows but never extend
 * past the first or last row.
 */
package dramevo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.model.IntroGuidanceModel
import app.views.ViewLookup
import id.co.alrozo.kyc.R
import ui.binding4.ItemListIntroKycBinding

class IntroAdapter(val listItem: List<IntroGuidanceModel>) : RecyclerView.Adapter<IntroAdapter.IntroViewHolder>() {

    inner class IntroViewHolder(val binding: ItemListIntroKycBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_intro_kyc, parent, false)
        /**
         * missingId is advanced just before each lookup, so when the chain stops it holds the id
         * of the first view that was not found.
         */
        var missingId = R.id.glGuidance

        // Every view of the layout must be present, otherwise the missing id is reported
        if ((ViewLookup.findChildViewById(R.id.glGuidance, view) as Guideline?) != null) {
            missingId = R.id.ivItemGuidance
            val ivItemGuidance = ViewLookup.findChildViewById(R.id.ivItemGuidance, view) as ImageView?
            if (ivItemGuidance != null) {
                missingId = R.id.tvDesGuidance
                val tvDesGuidance = ViewLookup.findChildViewById(R.id.tvDesGuidance, view) as TextView?
                if (tvDesGuidance != null) {
                    missingId = R.id.tvTitleGuidance
                    val tvTitleGuidance = ViewLookup.findChildViewById(R.id.tvTitleGuidance, view) as TextView?
                    if (tvTitleGuidance != null) {
                        missingId = R.id.vLine1
                        val vLine1 = ViewLookup.findChildViewById<View>(R.id.vLine1, view)
                        if (vLine1 != null) {
                            missingId = R.id.vLine2
                            val vLine2 = ViewLookup.findChildViewById<View>(R.id.vLine2, view)
                            if (vLine2 != null) {
                                // The layout root is cast to ConstraintLayout; a different root
                                // type would throw ClassCastException here rather than the
                                // missing-view error.
                                val binding = ItemListIntroKycBinding(view as ConstraintLayout, ivItemGuidance, tvDesGuidance, tvTitleGuidance, vLine1, vLine2)
                                return IntroViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reached only when some lookup returned null; the message carries that id's full resource
         * name.
         */
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
        val binding = holder.binding
        val item = listItem[position]

        // The icon is optional; when it is null, the image view is left as it was.
        item.iconResId?.let { iconRes ->
            binding.ivItemGuidance.setImageResource(iconRes.toInt())
        }
        // Null title or description text is shown as empty text.
        binding.tvTitleGuidance.text = item.titleText.orEmpty()
        binding.tvDesGuidance.text = item.desText.orEmpty()

        // With three items, row 0 hides the top line, row 2 hides the bottom line and row 1 shows
        // both. A single item hides both lines.
        binding.vLine1.visibility = if (position == 0) View.GONE else View.VISIBLE
        binding.vLine2.visibility = if (position == listItem.lastIndex) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = listItem.size
}
