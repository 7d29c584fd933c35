/*
 * Fills one container with collapsible rows built from a list of models. setData builds
 * AccordionItem rows whose content is an HTML bullet list; setDataTwoValue builds
 * TwoValueAccordionItem rows of label/value details. Both methods clear the container and mark
 * each model as first, last, middle or only item. That mark decides header and divider visibility.
 * Each row gets a toggle listener that closes the previously opened row, tracked in selectedItem
 * or selectedTwoValueItem, so at most one row per list stays open through clicks.
 */
package id.co.alrozo.feature.wallet_idr.ui.component.accordion

import app.dca.model.AccordionModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding2.DualContainerBinding
import app.accordion.model.AccordionTwoValueModel
import id.co.alrozo.wallet_idr.R
import app.util.HtmlTextHelper
import id.co.alrozo.core.core_common.shared_component.accordions.TwoValueAccordion

/**
 *  Renders a list of accordion items into a single container.
 */
class CustomAccordions(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    val binding: DualContainerBinding

    /**
     * Row last expanded through setData's listener; null when none is open or when the open row
     * was clicked closed again.
     */
    private var selectedItem: AccordionItem? = null
    private var selectedTwoValueItem: TwoValueAccordionItem? = null

    /** The open TwoValueAccordion row of a summary built straight into the container (quick-buy pending detail). */
    var selectedTwoValueAccordion: TwoValueAccordion? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_accordion, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val layout = view as LinearLayout
        binding = DualContainerBinding(layout, layout)
    }

    fun setData(data: ArrayList<AccordionModel>) {
        // Cleared first, so a repeated call replaces the rows instead of appending to them.
        binding.container.removeAllViews()
        data.forEach {
            // 1 = first item, 2 = last item, 3 = middle item, 4 = only item
            val type = when (it) {
                // Matched by equals, top to bottom, not by index: for items A, B, C this gives 1,
                // 3, 2. Any model equal to the first one also gets 1, and any equal to the last
                // gets 2.
                data[0] -> {
                    1
                }

                data[data.size - 1] -> {
                    2
                }

                else -> {
                    3
                }
            }
            // A single model overrides the mark with 4, even though the when above gave it 1. Only
            // lists of two or more get the bordered container background.
            val sizeTypeMark = if (data.size == 1) 4 else {
                binding.container.setBackgroundResource(R.drawable.card_border_deposit)
                type
            }
            val accordionItem = AccordionItem(context)

            // Clicking a different row toggles the old one closed and remembers the new one;
            // clicking the same row clears the selection. Example: open A (selected = A), open B
            // (A closes, selected = B), click B (B closes, selected = null).
            val toggleListener = object :
                AccordionItem.ToggleListener {
                override fun onToggle(toggled: AccordionItem) {
                    selectedItem = if (selectedItem != toggled) {
                        selectedItem?.toggle()
                        toggled
                    } else {
                        null
                    }
                }
            }

            // Builds "<ul><li> s1 </li><li> s2 </li></ul>"; the closing tag is added only after
            // the last step, so an empty arrayContent yields just "<ul>".
            var count = 1
            var temp = "<ul>"
            it.arrayContent.forEach { step ->
                temp += "<li> $step </li>"
                if (count == it.arrayContent.size) temp += "</ul>"
                count++
            }

            // The only item shows its bullets as a single note with no header, and gets no click
            // listener, so it cannot be toggled.
            if (sizeTypeMark == 4) {
                with(accordionItem.binding) {
                    header.visibility = View.GONE
                    divider.visibility = View.GONE
                    singleNote.visibility = View.VISIBLE
                    singleNote.text = HtmlTextHelper.buildBulletedHtml(
                        accordionItem.context,
                        temp
                    )
                }
            } else {
                with(accordionItem.binding) {
                    header.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                    singleNote.visibility = View.GONE
                    title.text = it.title
                    contentText.text = HtmlTextHelper.buildBulletedHtml(
                        accordionItem.context,
                        temp
                    )
                    // The row toggles before the listener runs, so the listener sees it already in
                    // its new state.
                    header.setOnClickListener {
                        accordionItem.toggle()
                        toggleListener.onToggle(accordionItem)
                    }
                }
                // The last row drops its divider so nothing is drawn below the final entry.
                if (sizeTypeMark == 2) {
                    accordionItem.binding.divider.visibility = View.GONE
                }
            }
            binding.container.addView(accordionItem)
        }
    }

    /**
     * Uses the same position marking as setData but sets no container background; header, divider
     * and expanded state are applied by TwoValueAccordionItem.bind.
     */
    fun setDataTwoValue(data: ArrayList<AccordionTwoValueModel>) {
        binding.container.removeAllViews()

        data.forEach {
            // 1 = first item, 2 = last item, 3 = middle item, 4 = only item
            val type = when (it) {
                data[0] -> {
                    1
                }

                data[data.size - 1] -> {
                    2
                }

                else -> {
                    3
                }
            }
            val sizeTypeMark = if (data.size == 1) 4 else {
                type
            }
            val accordionItem = TwoValueAccordionItem(context)
            // sizeTypeMark becomes bind's position argument: 1 first, 2 last, 3 middle, 4 only
            // item.
            accordionItem.bind(it, sizeTypeMark,object:
                TwoValueAccordionItem.TwoValueToggleListener{
                override fun onToggle(toggled: TwoValueAccordionItem) {
                    selectedTwoValueItem = if (selectedTwoValueItem != toggled) {
                        selectedTwoValueItem?.toggle()
                        toggled
                    } else {
                        null
                    }
                }
            })
            binding.container.addView(accordionItem)
        }
    }
}
