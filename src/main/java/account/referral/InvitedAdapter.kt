/*
 * Shows a list of invited referral users in a RecyclerView, with an optional load-more footer row
 * after the last user. The ListAdapter keeps the submitted users and diffs them with
 * TransactionDiffCallback. While showFooter is true there is one extra position at the end, which
 * getItemViewType reports as type 1; every other position is type 0. onCreateViewHolder builds the
 * user row binding by hand for type 0 and a footer holder for type 1. onBindViewHolder then fills
 * a row from a ReferralInvitedModel or sets the footer's visibility.
 */
package account.referral

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.TransactionDiffCallback
import app.invited.model.InvitedCategory
import app.referral.ReferralInvitedModel
import app.util.findChildView
import app.util.formatTimestampUs
import app.util.resolveThemeColor
import app.viewholder.BindingViewHolder
import app.util.SharedHelpers
import id.co.alrozo.R
import id.co.alrozo.account.R as AccountR
import ui.binding.ItemLoadMoreBinding
import ui.binding.ReferralItemBinding
import ui.binding.ItemReferralInvitedBinding

class InvitedAdapter(private val context: Context) : ListAdapter<ReferralInvitedModel, RecyclerView.ViewHolder>(TransactionDiffCallback()) {
    /**
     * Adds a trailing footer position while true. Assigning it runs no extra logic and does not
     * notify the RecyclerView, so the adapter must be notified before the change shows.
     */
    var showFooter: Boolean = false

    /**
     * Example: three submitted users with showFooter true give 4 positions, 0 to 3.
     */
    override fun getItemCount(): Int = super.getItemCount() + (if (this.showFooter) 1 else 0)

    /**
     * Only the last position is type 1, and only while the footer is shown: with three users and
     * the footer on, position 3 is the footer and 0 to 2 are users. Type 0 positions therefore
     * stay below the submitted list size, so getItem in onBindViewHolder stays in range.
     */
    override fun getItemViewType(position: Int): Int = if (!this.showFooter || position != itemCount - 1) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InvitedViewHolder) {
            val item = getItem(position)
            val status = item.status
            // First category whose code matches the status, otherwise the fallback one
            val category = when {
                status == InvitedCategory.ActiveCategory.label || status == InvitedCategory.ActiveCategory.labelAlternate -> InvitedCategory.ActiveCategory
                status == InvitedCategory.PendingCategory.label || status == InvitedCategory.PendingCategory.labelAlternate -> InvitedCategory.PendingCategory
                status == InvitedCategory.ExpiredCategory.label || status == InvitedCategory.ExpiredCategory.labelAlternate -> InvitedCategory.ExpiredCategory
                else -> InvitedCategory.NoCategory
            }
            val binding = holder.binding
            // A null referral id or registration date is written as empty text, so a recycled row
            // never keeps the previous user's value.
            binding.tvUsername.text = item.referralId ?: ""
            binding.tvDateRegistration.text = item.registrationDate?.let { it.formatTimestampUs("dd MMM yyyy HH.mm") } ?: ""
            val tvStatus = binding.tvStatus
            // A null textRes clears the text and a null drawableRes clears the background. The
            // text color is only set when attrRes is non-null.
            tvStatus.text = category.textRes?.let { tvStatus.context.resources.getString(it) }
            tvStatus.background = category.drawableRes?.let { ContextCompat.getDrawable(tvStatus.context, it) }
            category.attrRes?.let { tvStatus.setTextColor(resolveThemeColor(it, holder.itemView.context)) }
            // The formatted volume is passed into the rupiah format string; a null volumeTrading
            // passes null as that argument.
            binding.tvVolumeTrading.text = context.resources.getString(
                R.string.format_indonesia_rupiah,
                item.volumeTrading?.let { SharedHelpers.formatRupiah(it, null) }
            )
            // Only the exact string "1" counts as verified. Any other value, null included, shows
            // the grey icon.
            binding.ivVerifiedAccount.setImageResource(
                if (item.isVerifiedAccount == "1") R.drawable.ic_checked_circle_green else R.drawable.ic_checked_circle_grey
            )
            // Same rule as the verified icon with the test inverted: anything but "1" is grey.
            binding.ivCryptoTransaction.setImageResource(
                if (item.hasUserTradedCrypto != "1") R.drawable.ic_checked_circle_grey else R.drawable.ic_checked_circle_green
            )
        } else if (holder is BindingViewHolder) {
            // Hides the load-more row whenever showFooter is false at bind time.
            holder.binding.root.visibility = if (!this.showFooter) View.GONE else View.VISIBLE
        }
    }

    /**
     * Any viewType other than 1 gets the invited-user row; 1 gets the load-more footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 1) {
            val view = LayoutInflater.from(parent.context).inflate(AccountR.layout.item_referral_invited, parent, false)
            // Tracks the first required child that could not be found
            var missingId = AccountR.id.ivCryptoTransaction
            // Each child is looked up in turn, and missingId moves to the next id before that
            // lookup, so the exception below names exactly the first absent view. The title views
            // and the separator must exist but are not kept in the binding.
            val ivCryptoTransaction = findChildView(AccountR.id.ivCryptoTransaction, view) as ImageView?
            if (ivCryptoTransaction != null) {
                missingId = AccountR.id.ivVerifiedAccount
                val ivVerifiedAccount = findChildView(AccountR.id.ivVerifiedAccount, view) as ImageView?
                if (ivVerifiedAccount != null) {
                    missingId = AccountR.id.tvCryptoTransactionTitle
                    if ((findChildView(AccountR.id.tvCryptoTransactionTitle, view) as TextView?) != null) {
                        missingId = AccountR.id.tvDateRegistration
                        val tvDateRegistration = findChildView(AccountR.id.tvDateRegistration, view) as TextView?
                        if (tvDateRegistration != null) {
                            missingId = AccountR.id.tvDateRegistrationTitle
                            if ((findChildView(AccountR.id.tvDateRegistrationTitle, view) as TextView?) != null) {
                                missingId = AccountR.id.tvStatus
                                val tvStatus = findChildView(AccountR.id.tvStatus, view) as TextView?
                                if (tvStatus != null) {
                                    missingId = AccountR.id.tvUsername
                                    val tvUsername = findChildView(AccountR.id.tvUsername, view) as TextView?
                                    if (tvUsername != null) {
                                        missingId = AccountR.id.tvVerifiedAccountTitle
                                        if ((findChildView(AccountR.id.tvVerifiedAccountTitle, view) as TextView?) != null) {
                                            missingId = AccountR.id.tvVolumeTrading
                                            val tvVolumeTrading = findChildView(AccountR.id.tvVolumeTrading, view) as TextView?
                                            if (tvVolumeTrading != null) {
                                                missingId = AccountR.id.tvVolumeTradingTitle
                                                if ((findChildView(AccountR.id.tvVolumeTradingTitle, view) as TextView?) != null) {
                                                    missingId = AccountR.id.vSeparator
                                                    if (findChildView<View>(AccountR.id.vSeparator, view) != null) {
                                                        // The layout root must be a ConstraintLayout, or
                                                        // this cast throws ClassCastException.
                                                        val binding = ItemReferralInvitedBinding(
                                                            view as ConstraintLayout,
                                                            ivCryptoTransaction,
                                                            ivVerifiedAccount,
                                                            tvDateRegistration,
                                                            tvStatus,
                                                            tvUsername,
                                                            tvVolumeTrading
                                                        )
                                                        return InvitedViewHolder(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. getResourceName gives the full name in
            // package:type/entry form.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The load-more layout is inflated through ItemLoadMoreBinding, and its root is wrapped in
        // ReferralItemBinding for the footer holder.
        return BindingViewHolder(ReferralItemBinding(ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent).root))
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the views without further lookups.
     */
    inner class InvitedViewHolder(val binding: ItemReferralInvitedBinding) : RecyclerView.ViewHolder(binding.root)
}
