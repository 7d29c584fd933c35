/*
 * Inflates an accordion row layout into this wrapper, looks up each required child view by ID and
 * bundles them into a binding. Construction throws if any child is missing. toggle flips the
 * content section between shown and gone, and sets the arrow's activated state to match.
 * ToggleListener lets a container react after a row toggles, as CustomAccordions does to close the
 * row that was open before.
 */
package id.co.alrozo.feature.wallet_idr.ui.component.accordion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import databinding.AccordionItemBinding
import id.co.alrozo.wallet_idr.R
import app.util.ViewFinder

class AccordionItem(context: Context) :
    LinearLayout(context, null, 0) {

    val binding: AccordionItemBinding

    init {
        // Inflated with attachToRoot false and then added, so view is the layout's own root rather
        // than this wrapper, which the LinearLayout cast below depends on.
        val view = LayoutInflater.from(context).inflate(R.layout.item_accordion, this, false)
        addView(view)
        val arrow = ViewFinder.findChildViewById(R.id.ivPaymentMethodArrow, view) as ImageView?
            ?: throw missingView(view, R.id.ivPaymentMethodArrow)
        val contentLayout = ViewFinder.findChildViewById(R.id.llContent, view) as LinearLayout?
            ?: throw missingView(view, R.id.llContent)
        val header = ViewFinder.findChildViewById(R.id.llHeader, view) as LinearLayout?
            ?: throw missingView(view, R.id.llHeader)
        val root = view as LinearLayout
        val contentText = ViewFinder.findChildViewById(R.id.tvContent, view) as TextView?
            ?: throw missingView(view, R.id.tvContent)
        val singleNote = ViewFinder.findChildViewById(R.id.tvSingleNote, view) as TextView?
            ?: throw missingView(view, R.id.tvSingleNote)
        val title = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: throw missingView(view, R.id.tvTitle)
        val divider = ViewFinder.findChildViewById<View>(R.id.viewDivider, view)
            ?: throw missingView(view, R.id.viewDivider)
        binding = AccordionItemBinding(root, arrow, contentLayout, header, contentText, singleNote, title, divider)
    }

    /**
     * Only builds the exception, with the resource name of the missing ID in the message; the
     * callers throw it.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    fun toggle() {
        // isShown is true only if this view and every ancestor are visible and attached to a
        // window, so a detached or hidden row always takes the expand path.
        if (binding.contentLayout.isShown) {
            with(binding) {
                contentLayout.visibility = GONE
                arrow.isActivated = false
            }
        } else {
            with(binding) {
                contentLayout.visibility = VISIBLE
                arrow.isActivated = true
            }
        }
    }

    interface ToggleListener {
        fun onToggle(toggled: AccordionItem)
    }
}
