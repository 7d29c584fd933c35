/*
 * Shows saved withdrawal accounts with a channel logo, a label, a "method • number" line, and a
 * check mark on the account whose ID equals selectedId. The logo loader is a shared PictureLoader
 * singleton, created lazily from the context of the first bound row. The adapter never changes
 * selectedId itself, so a caller that updates it must also notify the affected rows for the check
 * marks to move. Taps call onAccountClick with the row's account.
 */
package app.withdraw4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemWithdrawAccountBinding
import app.glide2.PictureLoader
import app.util.ViewFinder
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.wd_idr.R
import id.co.alrozo.wd_idr.R.id as ViewId
import java.util.Locale

// Adapter for the list of saved withdrawal accounts
class WithdrawAccountListAdapter : ListAdapter<WithdrawAccountModel, WithdrawAccountListAdapter.AccountListViewHolder>(
    AccountListDiffCallback
) {

    /**
     * Compared with withdrawAccountId on each bind; assigning it triggers no redraw on its own.
     */
    var selectedId: String = "" // To track the currently selected account ID
    var onAccountClick: ((WithdrawAccountModel) -> Unit)? = null

    companion object {
        const val INITIAL_VALUE = 0

    }

    inner class AccountListViewHolder(val binding: ItemWithdrawAccountBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Rows are matched by withdrawAccountId, so an edited account with the same ID is rebound in
     * place.
     */
    object AccountListDiffCallback : DiffUtil.ItemCallback<WithdrawAccountModel>() {
        override fun areItemsTheSame(oldItem: WithdrawAccountModel, newItem: WithdrawAccountModel): Boolean {
            return oldItem.withdrawAccountId == newItem.withdrawAccountId
        }

        override fun areContentsTheSame(oldItem: WithdrawAccountModel, newItem: WithdrawAccountModel): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AccountListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_withdraw_idr_account, parent, false)
        // Track the ID being looked up so a missing view can be reported
        var missingId = ViewId.ivChannel
        val ivChannel = ViewFinder.findChildViewById(ViewId.ivChannel, view) as ImageView?
        if (ivChannel != null) {
            missingId = ViewId.ivChecked
            val ivChecked = ViewFinder.findChildViewById(ViewId.ivChecked, view) as ImageView?
            if (ivChecked != null) {
                missingId = ViewId.tvChannelAndNumber
                val tvChannelAndNumber = ViewFinder.findChildViewById(ViewId.tvChannelAndNumber, view) as TextView?
                if (tvChannelAndNumber != null) {
                    missingId = ViewId.tvLabelAccount
                    val tvLabelAccount = ViewFinder.findChildViewById(ViewId.tvLabelAccount, view) as TextView?
                    if (tvLabelAccount != null) {
                        val binding = ItemWithdrawAccountBinding(
                            view as ConstraintLayout,
                            ivChannel,
                            ivChecked,
                            tvChannelAndNumber,
                            tvLabelAccount
                        )
                        return AccountListViewHolder(binding)
                    }
                }
            }
        }
        // missingId names the first of ivChannel, ivChecked, tvChannelAndNumber and
        // tvLabelAccount, in that order, whose lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // This single method handles both binding and listener setup
    override fun onBindViewHolder(holder: AccountListViewHolder, position: Int) {

        val viewholder = holder

        val account = getItem(position)
        val context = holder.itemView.context
        // Only the first bind creates the loader; later binds, in this adapter or in others
        // sharing PictureLoader.instance, reuse it.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, false)
        }
        val pictureRequest = PictureLoader.instance?.pictureRequest

        viewholder.binding.apply {
            // If pictureRequest is null, no logo request is made for this row.
            pictureRequest?.load(account.logoSvg)?.into(ivChannel)
            //  Bind the data directly from the AccountModel
            tvLabelAccount.text = account.accountLabel
            // Formatting uses the device's default locale; with methodName "X" and accountNumber
            // "123" the line reads "X • 123".
            tvChannelAndNumber.text = String.format(
                Locale.getDefault(),
                "%s • %s",
                account.methodName,
                account.accountNumber
            )
            //  Use the adapter's 'selectedId' to control visibility
            ivChecked.visibility = if (selectedId == account.withdrawAccountId) View.VISIBLE else View.GONE
        }
        // Set click listener on the whole item
        viewholder.itemView.setOnClickListener {
            // onAccountClick is read when the tap happens, so a listener assigned after binding
            // still receives the call.
            onAccountClick?.invoke(account)
        }


    }
}
