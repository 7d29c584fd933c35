/*
 * Tells DiffUtil when two invited-referral rows are the same entry and when their contents differ.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.referral.ReferralInvitedModel

class TransactionDiffCallback : DiffUtil.ItemCallback<ReferralInvitedModel>() {
    override fun areItemsTheSame(
        oldItem: ReferralInvitedModel,
        newItem: ReferralInvitedModel,
    ): Boolean {
        // Identity uses six fields compared case-sensitively, status and verification included, so
        // a change in any of them makes DiffUtil treat the row as removed and a new one inserted
        // rather than updated in place.
        return oldItem.referralId.equals(newItem.referralId, false) &&
                oldItem.status.equals(newItem.status, false) &&
                oldItem.registrationDate.equals(newItem.registrationDate, false) &&
                oldItem.volumeTrading.equals(newItem.volumeTrading, false) &&
                oldItem.isVerifiedAccount.equals(newItem.isVerifiedAccount, false) &&
                oldItem.hasUserTradedCrypto.equals(newItem.hasUserTradedCrypto, false)
    }

    override fun areContentsTheSame(
        oldItem: ReferralInvitedModel,
        newItem: ReferralInvitedModel,
    ): Boolean {
        return oldItem == newItem
    }
}
