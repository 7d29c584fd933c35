package id.co.alrozo.feature.quick_buy.ui.payment.pending_detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.accordion.model2.AccordionDetailModel
import app.accordion.model2.AccordionTwoValueModel
import app.binding3.InformationItemBinding
import app.binding3.RowInfoBinding
import app.ui.binding2.DualContainerBinding
import databinding.QuickBuyPendingDetailBinding
import id.co.alrozo.core.core_common.shared_component.accordions.TwoValueAccordion
import id.co.alrozo.feature.wallet_idr.ui.component.accordion.CustomAccordions

/*
 * The names QuickBuyPendingDetailActivity's order summary reads, pointed at the members the
 * accordion, row and model classes hold them under.
 */

/** The summary accordion's row container. */
val DualContainerBinding.llContainer: LinearLayout get() = container

/** TwoValueAccordion's row: header, title, card (the row's own container) and content. */
val RowInfoBinding.clHeader: LinearLayout get() = secondChildLayout
val RowInfoBinding.tvTitle: TextView get() = titleText
val RowInfoBinding.cvCard: LinearLayout get() = thirdChildLayout
val RowInfoBinding.llContent: LinearLayout get() = childLayout

/**
 * The two-value row has no subtitle view; the order summary only hides it, so this is a view
 * outside the row that nothing shows.
 */
val RowInfoBinding.tvSubtitle: View get() = View(root.context)

/** TwoValueAccordion inflates and binds its row in its constructor: nothing is left to set up. */
fun TwoValueAccordion.initView() = Unit

/** The accordion's detail rows. */
val AccordionTwoValueModel.items: ArrayList<AccordionDetailModel> get() = arrayContent

/** A row's info text (its desc: a row with one gets the info icon), sign-coloured change and styling hook. */
val AccordionDetailModel.info: String? get() = desc
val AccordionDetailModel.change: String? get() = percentage
val AccordionDetailModel.onBind: ((InformationItemBinding) -> Unit)? get() = chipStyle

/** The detail row's chip, divider and the information box that holds the note. */
val InformationItemBinding.tvChip: TextView get() = tvValueChip
val InformationItemBinding.divider: View get() = viewDivider
val InformationItemBinding.llNote: ConstraintLayout get() = clInformation
val InformationItemBinding.tvNote: TextView get() = tvInformation

/** The screen's scroll view (the layout gives it no id: it is the parent of the summary's column). */
val QuickBuyPendingDetailBinding.svContent: View get() = caOrderSummary.parent.parent as View

/**
 * The layout has no error view: while loading only the content is hidden, and this stands for a
 * view outside the screen.
 */
val QuickBuyPendingDetailBinding.errorLayout: ViewBinding
    get() = ViewBinding { View(root.context) }

/**
 * AccordionListenerDelegate for the order summary, whose rows sit in a CustomAccordions: selecting
 * the open row again clears the selection, otherwise the row becomes the selection; closing hands
 * on to [delegate].
 */
fun AccordionListenerDelegate(
    delegate: TwoValueAccordion.TwoValueAccordionListener?,
    accordion: CustomAccordions
): TwoValueAccordion.TwoValueAccordionListener = object : TwoValueAccordion.TwoValueAccordionListener {
    override fun onClose() {
        delegate?.onClose()
    }

    override fun onSelect(item: TwoValueAccordion) {
        accordion.selectedTwoValueAccordion =
            if (accordion.selectedTwoValueAccordion != item) item else null
    }
}
