/*
 * Shows a fixed list of identity guidance rows in a RecyclerView, each row an image and a label.
 * onCreateViewHolder inflates the row layout and wires its views into an ImageTextBinding by hand.
 * onBindViewHolder then fills those views from the model at that position.
 */
package guidance

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model.IdentityGuidanceModel
import id.co.alrozo.kyc.R
import ui.binding4.ImageTextBinding

class GuidanceListAdapter(private val listItem: List<IdentityGuidanceModel>) : RecyclerView.Adapter<GuidanceListAdapter.GuidanceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidanceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_guidance, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.glGuidance
        // missingId moves on before each lookup, so the error names the view that failed. For
        // example, if the guideline is found but the image is not, the error names ivItemGuidance.
        // The guideline is only checked, never kept.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.glGuidance) != null) {
            missingId = R.id.ivItemGuidance
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.ivItemGuidance)
            if (image != null) {
                missingId = R.id.tvItemGuidance
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.tvItemGuidance)
                if (label != null) {
                    // The root is cast to ConstraintLayout, so the layout's root view must be one.
                    return GuidanceViewHolder(
                        ImageTextBinding(view as ConstraintLayout, image, label)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onBindViewHolder(
        holder: GuidanceViewHolder,
        position: Int,
    ) {
        // position comes from RecyclerView and stays below getItemCount, which is the size of
        // listItem.
        val data = listItem[position]
        with(holder.binding) {
            // A null icon clears the image the recycled view may still show. A null text
            // clears the label to an empty string.
            data.iconResId?.let(image::setImageResource) ?: image.setImageDrawable(null)
            this.label.text = data.text ?: ""
        }
    }

    override fun getItemCount(): Int = listItem.size

    inner class GuidanceViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)


}
