/*
 * Shows KYC benefit entries in a list, each row holding a title, a description and a connector
 * line. Rows are inflated from item_kyc_benefit and their views are looked up by hand.
 * BenefitDiffCallback tells the adapter what changed, and BenefitViewHolder fills the views.
 */
package kyc.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import app.ui.list.BindingListAdapter
import app.ui.list.BindingViewHolder
import id.co.alrozo.usstock_kyc.R
import kycbinding.ItemKycBenefitBinding
import app.form.model.KycBenefitModel

class BenefitListAdapter : BindingListAdapter<KycBenefitModel, BenefitListAdapter.BenefitViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = BenefitDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_kyc_benefit, parent, false)
        // Look up each child view; the first one missing is reported
        var missingId = R.id.ivCheckList
        // missingId is advanced before each lookup, so a failed lookup leaves it naming that view.
        // For example, a missing tvTitle leaves it at R.id.tvTitle.
        if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.ivCheckList) != null) {
            missingId = R.id.tvDesc
            val tvDesc = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvDesc)
            if (tvDesc != null) {
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvTitle)
                if (tvTitle != null) {
                    missingId = R.id.vLine
                    val vLine = ViewBindings.findChildViewById<View>(itemView, R.id.vLine)
                    if (vLine != null) {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root throws ClassCastException.
                        val binding = ItemKycBenefitBinding(itemView as ConstraintLayout, tvDesc, tvTitle, vLine)
                        return BenefitViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    class BenefitDiffCallback : DiffUtil.ItemCallback<KycBenefitModel>() {
        /**
         * Items match by the model's equals. areContentsTheSame is consulted only for pairs that
         * match here.
         */
        override fun areItemsTheSame(oldItem: KycBenefitModel, newItem: KycBenefitModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: KycBenefitModel, newItem: KycBenefitModel): Boolean =
            oldItem.title == newItem.title
    }

    class BenefitViewHolder(private val binding: ItemKycBenefitBinding) :
        BindingViewHolder<KycBenefitModel>(binding) {

        override fun bind(data: KycBenefitModel) = binding.run {
            tvTitle.text = data.title
            tvDesc.text = data.desc
            // The connector is hidden when showConnector is false, which BenefitListObserver sets
            // on the last entry.
            vLine.visibility = if (data.showConnector) View.VISIBLE else View.GONE
        }

    }

}
