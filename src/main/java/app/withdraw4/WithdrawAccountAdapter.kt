/*
 * Lists saved withdrawal accounts, each row showing the account label and a "method • number"
 * title. Rows are diffed by withdrawAccountId, and submitList copies the incoming list before
 * handing it to the differ. Taps on the trash icon and on the whole row both call onAccountClick
 * with that row's account. The listener is read from the adapter when the tap happens, so the
 * callback may be set or changed at any time.
 */
package app.withdraw4

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import app.util.ViewFinder
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.wd_idr.R
import id.co.alrozo.wd_idr.R.id as ViewId
import java.util.Locale

// Adapter for managing saved withdrawal accounts
class WithdrawAccountAdapter : ListAdapter<WithdrawAccountModel, WithdrawAccountAdapter.WithdrawAccountViewHolder>(
    WithdrawAccountDiffCallback
) {

    var onAccountClick: ((WithdrawAccountModel) -> Unit)? = null

    override fun submitList(list: List<WithdrawAccountModel>?) {
        // Submit a copy so the differ always sees a new list instance
        super.submitList(list?.toList())
    }

    inner class WithdrawAccountViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    object WithdrawAccountDiffCallback : DiffUtil.ItemCallback<WithdrawAccountModel>() {
        /**
         * An account whose fields changed but whose withdrawAccountId stayed the same is treated
         * as the same row and rebound in place, not removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: WithdrawAccountModel, newItem: WithdrawAccountModel): Boolean {
            // Compare by account ID
            return oldItem.withdrawAccountId == newItem.withdrawAccountId
        }

        override fun areContentsTheSame(oldItem: WithdrawAccountModel, newItem: WithdrawAccountModel): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WithdrawAccountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_manage_withdraw_idr_account, parent, false)
        // Track the ID being looked up so a missing view can be reported
        var missingId = ViewId.ivTrash
        val image = ViewFinder.findChildViewById(ViewId.ivTrash, view) as ImageView?
        if (image != null) {
            missingId = ViewId.tvChannelAndNumber
            val title = ViewFinder.findChildViewById(ViewId.tvChannelAndNumber, view) as TextView?
            if (title != null) {
                missingId = ViewId.tvLabelAccount
                val subtitle = ViewFinder.findChildViewById(ViewId.tvLabelAccount, view) as TextView?
                if (subtitle != null) {
                    val binding = ImageTextBinding(view as ConstraintLayout, image, title, subtitle)
                    return WithdrawAccountViewHolder(binding)
                }
            }
        }
        // Reached when any of the three views is absent; missingId then holds the first ID whose
        // lookup failed, for example tvChannelAndNumber when ivTrash was found but the title was
        // not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // This single method handles both binding and listener setup
    override fun onBindViewHolder(holder: WithdrawAccountViewHolder, position: Int) {

        val viewholder = holder
        val account = getItem(position)

        // Bind the data
        viewholder.binding.apply {
            subtitle.text = account.accountLabel
            //  Bind title
            title.text = String.format(Locale.getDefault(), "%s • %s", account.methodName, account.accountNumber)
        }
        // Both listeners pass the same account, so the callback cannot tell a trash tap from a row
        // tap; each bind replaces the listeners of a recycled holder with ones for its new
        // account.
        viewholder.apply {

            // Set click listener on the trash icon
            binding.image.setOnClickListener {
                onAccountClick?.invoke(account)

            }

            // Set click listener on the whole item (for selection)
            itemView.setOnClickListener {
                onAccountClick?.invoke(account)
            }
        }




    }
}
