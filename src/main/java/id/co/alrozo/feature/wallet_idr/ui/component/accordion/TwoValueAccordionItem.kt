/*
 * A collapsible row whose content is a list of label/value detail lines built from an
 * AccordionTwoValueModel. bind must run once after construction. It sets the starting expanded
 * state, builds the detail lines through setDetailData, and sets up header and divider from the
 * position mark CustomAccordions passes in. Each detail line formats its value by its type: a
 * price coloured by the sign of its percentage, a fee shown as free text or as an amount with
 * currency, a status chip, or plain text. A label with a description gets an info icon that opens
 * a bottom dialog. toggle and TwoValueToggleListener let the container keep one row open.
 */
package id.co.alrozo.feature.wallet_idr.ui.component.accordion

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import databinding.CustomKeyDialogBinding
import app.accordion.model.AccordionDetailModel
import app.accordion.model.AccordionTwoValueModel
import app.dialog.ActionDialog
import dialogmodel.DialogModel
import dialogmodel.DialogText
import id.co.alrozo.wallet_idr.R
import app.util.ViewFinder
import util.resolveThemeColor
import util.setColoredValue
import util.setSafeClickListener
import id.co.alrozo.R as CoreR

class TwoValueAccordionItem(context: Context) :
    LinearLayout(context, null, 0) {
    private val binding: CustomKeyDialogBinding

    /**
     * Same lookup as AccordionItem, with fewer children; a missing ID throws at construction.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_accordion_two_value, this, false)
        addView(view)
        val arrow = ViewFinder.findChildViewById(R.id.ivPaymentMethodArrow, view) as ImageView?
            ?: throw missingView(view, R.id.ivPaymentMethodArrow)
        val contentLayout = ViewFinder.findChildViewById(R.id.llContent, view) as LinearLayout?
            ?: throw missingView(view, R.id.llContent)
        val header = ViewFinder.findChildViewById(R.id.llHeader, view) as LinearLayout?
            ?: throw missingView(view, R.id.llHeader)
        val title = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: throw missingView(view, R.id.tvTitle)
        val divider = ViewFinder.findChildViewById<View>(R.id.viewDivider, view)
            ?: throw missingView(view, R.id.viewDivider)
        binding = CustomKeyDialogBinding(view as LinearLayout, arrow, contentLayout, header, title, divider)
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Appends to contentLayout without clearing it first, so binding the same item twice
     * duplicates the detail lines.
     */
    private fun setDetailData(list: ArrayList<AccordionDetailModel>) {
        list.forEach {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_accordion_detail, null, false)
            val detailView = view as ConstraintLayout
            val tvLabel = ViewFinder.findChildViewById(R.id.tvLabel, view) as TextView?
                ?: throw missingView(view, R.id.tvLabel)
            val tvValue = ViewFinder.findChildViewById(R.id.tvValue, view) as TextView?
                ?: throw missingView(view, R.id.tvValue)
            val tvValueChip = ViewFinder.findChildViewById(R.id.tvValueChip, view) as TextView?
                ?: throw missingView(view, R.id.tvValueChip)
            val tvValueDesc = ViewFinder.findChildViewById(R.id.tvValueDesc, view) as TextView?
                ?: throw missingView(view, R.id.tvValueDesc)
            tvLabel.text = it.title
            // The info icon and its click handler are added only when desc has text; otherwise the
            // label is plain and not clickable.
            if (!it.desc.isNullOrEmpty()) {
                with(tvLabel) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_info,
                        0
                    )
                }
                tvLabel.setSafeClickListener { _ ->
                    try {
                        // Needs the row's context to be a FragmentActivity; with any other context
                        // the ClassCastException is caught and printed, and no dialog is shown.
                        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                        val title = it.title!!
                        val dialogText = DialogText(
                            it.desc!!,
                            CoreR.attr.design_system_dark_graylish_blue,
                            3
                        )
                        val dialogModel = DialogModel(3, 1, title = title, content = dialogText)
                        val actionDialog = ActionDialog()
                        actionDialog.dialogModel = dialogModel
                        actionDialog.gravity = Gravity.BOTTOM
                        actionDialog.positiveAction = null
                        actionDialog.negativeAction = null
                        actionDialog.show(supportFragmentManager, "")
                    }catch (ex: ClassCastException){
                        ex.printStackTrace()
                    }

                }
            }
            // valueDesc is shown only when it is non-empty; the price branch below may overwrite
            // this line with the percentage.
            if ( it.valueDesc.isNullOrEmpty()){
                tvValueDesc.visibility = GONE
            }else{
                tvValueDesc.visibility = VISIBLE
                tvValueDesc.text= it.valueDesc
           }

            val keyType = it.type
            var key = it.value
            val desc = it.percentage
            val currency = it.currency
            // Type is matched case-insensitively, so "PRICE" takes the price branch; a null or
            // unknown type shows the raw value.
            when (keyType?.lowercase()) {
                "price" -> {
                    tvValue.text = key
                    // Without a percentage, tvValue keeps the layout's default text colour.
                    if (desc != null) {
                        // Writes the percentage into tvValueDesc, replacing any valueDesc text,
                        // and shows that line.
                        tvValueDesc.setColoredValue(desc)
                        tvValueDesc.visibility = VISIBLE
                        // The sign prefix picks the colour: "+2.5%" gives green, "-1%" gives red,
                        // and "0%" or an unsigned value gives gray.
                        if (desc.startsWith("+"))
                        {
                            tvValue.setTextColor(
                                resolveThemeColor(
                                    CoreR.attr.design_system_green, this.context
                                )

                            )
                        }else if (desc.startsWith("-"))
                        {
                            tvValue.setTextColor(
                                resolveThemeColor(
                                    CoreR.attr.design_system_red, this.context
                                )
                            )
                        }else{
                            tvValue.setTextColor(
                                resolveThemeColor(
                                    CoreR.attr.design_system_dark_graylish_blue, this.context
                                )
                            )
                        }

                    }
                }

                "fee" -> {
                    // Shown as free when the value equals the localized free text or exactly "0";
                    // "0.00" is not "0", so it takes the amount path.
                    if (key == context.getString(R.string.text_free) || key == "0") {
                        tvValue.text = context.getString(R.string.text_free)
                        tvValue.setTextColor(
                            resolveThemeColor(
                                CoreR.attr.design_system_green, this.context
                            )
                        )
                    } else {
                        tvValue.setTextColor(
                            resolveThemeColor(
                                CoreR.attr.design_system_dark_graylish_blue, this.context
                            )
                        )
                        // With a currency, value and currency are combined through the
                        // input_two_strings format; without one, the raw value is shown.
                        if (currency != null) {
                            key = context.getString(
                                R.string.input_two_strings, key, currency
                            )
                        }
                        tvValue.text = key
                    }
                }

                "chip" -> {
                    // A chip replaces the plain value; an unrecognised status keeps the raw value
                    // as chip text with the layout's default chip styling.
                    tvValue.visibility = GONE
                    tvValueChip.visibility = VISIBLE
                    tvValueChip.text = key
                    when (key?.lowercase()) {
                        "retry" -> {
                            tvValueChip.setBackgroundResource(R.drawable.bg_transaction_status_yellow)
                            tvValueChip.setTextColor(
                                resolveThemeColor(
                                    CoreR.attr.design_system_orange, this.context
                                )
                            )
                        }

                        "in_process" -> {
                            tvValueChip.setBackgroundResource(R.drawable.bg_transaction_status_red)
                            tvValueChip.setTextColor(
                                resolveThemeColor(
                                    CoreR.attr.design_system_red, this.context
                                )
                            )
                        }

                        "cancel" -> {
                            // cancel and active swap the raw status for localized labels, while
                            // retry and in_process display the raw value unchanged.
                            tvValueChip.text = context.getString(R.string.label_stop)
                            tvValueChip.setBackgroundResource(R.drawable.bg_transaction_status_grey)
                            tvValueChip.setTextColor(
                                resolveThemeColor(
                                    CoreR.attr.design_system_shade_graylish_blue, this.context
                                )
                            )
                        }

                        "active" -> {
                            tvValueChip.text =
                                context.getString(R.string.label_plan_active)
                            tvValueChip.setBackgroundResource(R.drawable.bg_transaction_status_green)
                            tvValueChip.setTextColor(
                                resolveThemeColor(
                                    CoreR.attr.design_system_green, this.context
                                )
                            )
                        }
                    }
                }

                else -> {
                    tvValue.text = key
                }
            }
            binding.contentLayout.addView(detailView)
        }
    }

    fun bind(data: AccordionTwoValueModel, position: Int, listener: TwoValueToggleListener) {
        // Called before the item is added to the container, when isShown is false, so this toggle
        // expands the content; the next line collapses it again unless data.expanded is set.
        this.toggle()
        // Unless the model asks to start expanded (the DCA detail's summary starts collapsed).
        if (!data.expanded) with(binding) { contentLayout.visibility = GONE; arrow.isActivated = false }

        setDetailData(data.arrayContent)
        // The only-item case hides header and divider and shows only the detail rows.
        if (position == 4) {
            // No click listener is set in this branch, so only-item content stays in whatever
            // state the expanded flag left it.
            binding.header.visibility = GONE
            binding.divider.visibility = GONE
        } else {
            binding.header.visibility = VISIBLE
            binding.title.visibility = VISIBLE
            binding.divider.visibility = VISIBLE
            binding.title.text = data.title
            // The row toggles first, then the listener collapses whichever other row was open.
            binding.header.setOnClickListener {
                toggle()
                listener.onToggle(this)
            }
            // The last row hides its divider only when the model's showDivider is false.
            if (position == 2) {
                if(!data.showDivider)
                binding.divider.visibility = GONE
            }
        }

    }

    fun toggle() {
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

    interface TwoValueToggleListener {
        fun onToggle(toggled: TwoValueAccordionItem)
    }

}
