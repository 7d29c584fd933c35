/*
 * Shows pending deposits as cards, each laid out by its payment category. onCreateViewHolder
 * checks that every expected child view exists and wraps the views in a binding. It also hands the
 * holder the three click callbacks as they stand at that moment. onBindViewHolder fills the text,
 * logo and warning box, switches rows on or off by category, and reattaches the click handlers for
 * the bound item. Holders share one lazily created PictureLoader for logo requests, and
 * DiffCallback lets ListAdapter match rows by deposit id.
 */
package app.deposit.adapter

import app.format.DateFormatter
import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dca.model.DepositPending
import app.glide2.PictureLoader
import app.ui.binding2.DepositPendingBinding
import app.util.HtmlTextHelper
import app.util.ViewFinder
import app.util.setSafeClickListener
import com.bumptech.glide.RequestBuilder
import app.util.SharedHelpers
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.wallet_idr.R
import java.util.Date
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData

class DepositPendingAdapter : ListAdapter<DepositPending, DepositPendingAdapter.PendingViewHolder>(DiffCallback()) {

    /**
     * Assign these callbacks before rows are created. Each holder copies them in its constructor,
     * so a later reassignment does not reach holders that already exist.
     */
    var onOptionClick: ((DepositPending) -> Unit)? = null
    var onDetailClick: ((DepositPending) -> Unit)? = null
    var onCopyClick: ((DepositPending) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deposit_pending, parent, false)

        // Looks up a required child view, failing with the resource name of the first missing one
        fun requireView(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val cbWarningInfo = requireView(R.id.cbWarningInfo) as CustomBox
        // Views whose lookup result is discarded are still required, so the layout must contain
        // them or creation fails with the missing id's resource name.
        requireView(R.id.clContent) as ConstraintLayout
        // The inflated root itself must be a CardView, and it becomes the binding root.
        val root = view as CardView
        requireView(R.id.glVertical) as Guideline
        val ivLogo = requireView(R.id.ivLogo) as ImageView
        val ivOption = requireView(R.id.ivOption) as ImageView
        val llCopy = requireView(R.id.llCopy) as LinearLayout
        requireView(R.id.tvCopy) as TextView
        val tvDetailTransaction = requireView(R.id.tvDetailTransaction) as Button
        val tvLabelDestinationAccount = requireView(R.id.tvLabelDestinationAccount) as TextView
        requireView(R.id.tvLabelExpired) as TextView
        val tvLabelPaymentCode = requireView(R.id.tvLabelPaymentCode) as TextView
        requireView(R.id.tvLabelTotalPayment) as TextView
        val tvPaymentCode = requireView(R.id.tvPaymentCode) as TextView
        val tvPaymentMethodName = requireView(R.id.tvPaymentMethodName) as TextView
        val tvValueDestinationAccount = requireView(R.id.tvValueDestinationAccount) as TextView
        val tvValueExpired = requireView(R.id.tvValueExpired) as TextView
        val tvValueTotalPayment = requireView(R.id.tvValueTotalPayment) as TextView
        val viewDivider = requireView(R.id.viewDivider)
        val viewDivider2 = requireView(R.id.viewDivider2)
        requireView(R.id.viewDividerHeader)

        val binding = DepositPendingBinding(
            root, cbWarningInfo, ivLogo, ivOption, llCopy, tvDetailTransaction, tvLabelDestinationAccount,
            tvLabelPaymentCode, tvPaymentCode, tvPaymentMethodName, tvValueDestinationAccount, tvValueExpired,
            tvValueTotalPayment, viewDivider, viewDivider2
        )
        return PendingViewHolder(parent.context, binding, onOptionClick, onDetailClick, onCopyClick)
    }

    override fun onBindViewHolder(holder: PendingViewHolder, position: Int) {
        val item = getItem(position)

        // logoRequest is null when no PictureLoader instance was available, and then the logo view
        // is not loaded at all.
        holder.logoRequest
            ?.load(item.image)
            ?.into(holder.binding.ivLogo)

        holder.binding.tvPaymentMethodName.text = item.title
        // expiredDate is in seconds and Date takes milliseconds, so 90 becomes 90000.
        holder.binding.tvValueExpired.text = DateFormatter.format("dd MMM, HH:mm", Date(item.expiredDate * 1000))

        // The box is only filled when notes exist. With null notes it keeps whatever a recycled
        // holder last showed, and only the category switch below decides whether it is visible.
        item.warningNotes?.let { notes ->
            holder.binding.cbWarningInfo.setData(
                CustomBoxData(
                    headerData = BoxHeaderData(),
                    bodyData = BoxBodyData(
                        textBody = notes,
                        alignment = Gravity.CENTER
                    ),
                    footerData = BoxFooterData()
                )
            )
            holder.binding.cbWarningInfo.setLayoutBackground(R.drawable.bg_deposit_attention_ewallet)
        }

        holder.binding.tvPaymentCode.text = item.paymentCode

        // Destination text is cleared when absent and otherwise rendered from HTML as a bulleted list.
        holder.binding.tvValueDestinationAccount.text = item.accountDestination?.let {
            HtmlTextHelper.buildBulletedHtml(
                context = holder.context,
                html = it
            )
        }
        // A null totalPayment skips SharedHelpers.formatRupiah and passes null as the format argument.
        holder.binding.tvValueTotalPayment.text = holder.context.resources.getString(R.string.amount_idr, item.totalPayment?.toString()?.let { SharedHelpers.formatRupiah(it, null) })

        // The category picks the visible fields. retail shows the payment code with its copy row,
        // and direct_transfer shows the destination account and hides the option icon and
        // dividers. Any other value shows neither of those, and ties the warning box to the
        // presence of notes.
        when (item.paymentCategory) {
            "retail" -> {
                holder.binding.tvLabelPaymentCode.isVisible = true
                holder.binding.llCopy.isVisible = true
                holder.binding.tvLabelDestinationAccount.isVisible = false
                holder.binding.tvValueDestinationAccount.isVisible = false
                // Retail rows never show the warning box, even when notes were set into it above.
                holder.binding.cbWarningInfo.isVisible = false
                holder.binding.ivOption.isVisible = true
                holder.binding.viewDivider.isVisible = true
                holder.binding.viewDivider2.isVisible = true
            }

            "direct_transfer" -> {
                holder.binding.tvLabelPaymentCode.isVisible = false
                holder.binding.llCopy.isVisible = false
                holder.binding.tvLabelDestinationAccount.isVisible = true
                holder.binding.tvValueDestinationAccount.isVisible = true
                holder.binding.cbWarningInfo.isVisible = false
                holder.binding.ivOption.isVisible = false
                holder.binding.viewDivider.isVisible = false
                holder.binding.viewDivider2.isVisible = false
            }

            else -> {
                holder.binding.tvLabelPaymentCode.isVisible = false
                holder.binding.llCopy.isVisible = false
                holder.binding.tvLabelDestinationAccount.isVisible = false
                holder.binding.tvValueDestinationAccount.isVisible = false
                holder.binding.cbWarningInfo.isVisible = item.warningNotes != null
                // For the remaining categories, the option icon is hidden for this one
                // paymentChannel value and shown for all others, including null.
                holder.binding.ivOption.isVisible = item.paymentChannel != "xendit_kki_dana"
                holder.binding.viewDivider.isVisible = true
                holder.binding.viewDivider2.isVisible = true
            }
        }

        // Handlers are reattached on every bind, so each closure holds the item now in this row
        // rather than one from an earlier position. They call the holder's copied callbacks, not
        // the adapter's current ones.
        holder.binding.ivOption.setSafeClickListener {
            holder.onOptionClick?.invoke(item)
        }

        holder.binding.llCopy.setSafeClickListener {
            holder.onCopyClick?.invoke(item)
        }

        holder.binding.tvDetailTransaction.setSafeClickListener {
            holder.onDetailClick?.invoke(item)
        }
    }

    /**
     * Holds the bound views, the context used for resources and HTML rendering, and the callbacks
     * captured when the holder was created.
     */
    class PendingViewHolder(
        val context: Context,
        val binding: DepositPendingBinding,
        val onOptionClick: ((DepositPending) -> Unit)?,
        val onDetailClick: ((DepositPending) -> Unit)?,
        val onCopyClick: ((DepositPending) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {
        val logoRequest: RequestBuilder<PictureDrawable>?

        init {
            // The first holder created sets up the shared PictureLoader with its context, and
            // later holders reuse that instance.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, false)
            }
            // This is read once per holder, so if the instance is still null the holder keeps a
            // null request for its whole life.
            logoRequest = PictureLoader.instance?.pictureRequest
        }
    }

    /**
     * Rows count as the same deposit when their ids match, and are rebound when the two items
     * differ by equals.
     */
    class DiffCallback : DiffUtil.ItemCallback<DepositPending>() {
        override fun areItemsTheSame(oldItem: DepositPending, newItem: DepositPending): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: DepositPending, newItem: DepositPending): Boolean = oldItem == newItem
    }
}
