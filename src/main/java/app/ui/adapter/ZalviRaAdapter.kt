/*
 * Shows a list of ZalviRaModel steps in a RecyclerView, one row per list element.
 * onCreateViewHolder inflates the step layout, checks its child views by hand, throws if any is
 * absent, and wraps the found views in a binding held by StepViewHolder. onBindViewHolder fills
 * that binding with the item's icon, title and HTML description, and hides the connector view on
 * the last row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import app.binding3.ItemZalviRaBinding
import app.zalvira.ZalviRaModel
import app.util.BindingUtils
import app.util.fromHtmlCompat

import id.co.alrozo.R

class ZalviRaAdapter(val mList: List<ZalviRaModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    class StepViewHolder(val binding: ItemZalviRaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        /**
         * The cast holds because onCreateViewHolder only ever returns StepViewHolder.
         */
        val stepViewHolder = holder as StepViewHolder
        val item = mList[position]
        /**
         * With three items, position 2 is the last row, so its vLine is hidden and no connector
         * follows the final step.
         */
        val isLastItem = position == itemCount - 1


        stepViewHolder.binding.apply {
            vLine.visibility = if (isLastItem) View.GONE else View.VISIBLE
            // A null stepIcon clears ivStep's image and leaves its visibility untouched.
            item.stepIcon?.let {
                ivStep.visibility = View.VISIBLE
                ivStep.setImageResource(it)
            } ?: ivStep.setImageDrawable(null)
            tvTitle.text = item.stepTitle
            // If the conversion throws, the error is printed and tvDesc keeps its earlier text,
            // which on a recycled row belongs to another step.
            try {
                tvDesc.text = item.stepDesc?.fromHtmlCompat() ?: ""
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val view = inflater.inflate(R.layout.item_step_guide, parent, false)
        // Look up every required child view; the first one missing is reported by its resource name
        var missingId = R.id.guideline4
        // guideline4, llStepIndex and tvNumber are only checked for presence; they are not passed
        // to the binding.
        if (BindingUtils.findChildViewById<Guideline>(R.id.guideline4, view) != null) {
            missingId = R.id.ivStep
            val ivStep = BindingUtils.findChildViewById<ImageView>(R.id.ivStep, view)
            if (ivStep != null) {
                missingId = R.id.llStepIndex
                if (BindingUtils.findChildViewById<LinearLayout>(R.id.llStepIndex, view) != null) {
                    missingId = R.id.tvDesc
                    val tvDesc = BindingUtils.findChildViewById<TextView>(R.id.tvDesc, view)
                    if (tvDesc != null) {
                        missingId = R.id.tvNumber
                        if (BindingUtils.findChildViewById<TextView>(R.id.tvNumber, view) != null) {
                            missingId = R.id.tvTitle
                            val tvTitle = BindingUtils.findChildViewById<TextView>(R.id.tvTitle, view)
                            if (tvTitle != null) {
                                missingId = R.id.vLine
                                val vLine = BindingUtils.findChildViewById<View>(R.id.vLine, view)
                                if (vLine != null) {
                                    // The root must be a ConstraintLayout, otherwise this cast
                                    // throws ClassCastException.
                                    val binding = ItemZalviRaBinding(view as ConstraintLayout, ivStep, tvDesc, tvTitle, vLine)
                                    return StepViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id tried, so when tvDesc is absent the message names tvDesc's
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount() = mList.size
}
