package id.co.alrozo.core.core_common.shared_component.accordions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding3.ItemAccordionBinding
import app.util.ViewLookup
import id.co.alrozo.R

/**
 * Single-value accordion item that can expand/collapse to show content.
 *
 * Displays a header with title and arrow indicator, and expandable content area.
 */
class ItemAccordion(context: Context) : LinearLayout(context) {

    interface OnAccordionToggleListener {
        fun onToggle(toggledItem: ItemAccordion)
    }

    /**
     * Inflated detached and then added, so the item's root is the inflated layout.
     */
    val binding: ItemAccordionBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.component_item_accordion, this, false)
        addView(view)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.ivPaymentMethodArrow
        val arrow = ViewLookup.findChildView(R.id.ivPaymentMethodArrow, view) as ImageView?
        if (arrow != null) {
            missingId = R.id.llContent
            val content = ViewLookup.findChildView(R.id.llContent, view) as LinearLayout?
            if (content != null) {
                missingId = R.id.llHeader
                val header = ViewLookup.findChildView(R.id.llHeader, view) as LinearLayout?
                if (header != null) {
                    val container = view as LinearLayout
                    missingId = R.id.tvContent
                    val contentText = ViewLookup.findChildView(R.id.tvContent, view) as TextView?
                    if (contentText != null) {
                        missingId = R.id.tvSingleNote
                        val singleNote = ViewLookup.findChildView(R.id.tvSingleNote, view) as TextView?
                        if (singleNote != null) {
                            missingId = R.id.tvTitle
                            val title = ViewLookup.findChildView(R.id.tvTitle, view) as TextView?
                            if (title != null) {
                                missingId = R.id.viewDivider
                                val divider = ViewLookup.findChildView<View>(R.id.viewDivider, view)
                                if (divider != null) {
                                    // The root LinearLayout fills both the root and container
                                    // slots of the binding.
                                    return@run ItemAccordionBinding(
                                        container, arrow, content, header, container,
                                        contentText, singleNote, title, divider
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view fails construction here instead of failing later on a null reference.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Toggles the visibility of the accordion's content.
     * Shows/hides content and toggles arrow icon state.
     */
    fun toggle() {
        // Only the content's own visibility is checked, so a hidden or detached item still
        // toggles between its two states.
        if (binding.content.visibility == View.VISIBLE) {
            binding.content.visibility = View.GONE
            binding.arrow.isActivated = false
        } else {
            binding.content.visibility = View.VISIBLE
            binding.arrow.isActivated = true
        }
    }

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }
}
