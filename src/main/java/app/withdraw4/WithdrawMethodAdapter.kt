/*
 * Lists withdrawal methods with an icon, a title taken from value and a description, and reports
 * the tapped row's model to onMethodClick. The adapter passes its current listener into each
 * holder when the holder is created. Each holder's init makes sure the shared PictureLoader exists
 * before the holder reads the icon request from it. Rows are diffed by id.
 */
package app.withdraw4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemWithdrawMethodBinding
import app.glide2.PictureLoader
import app.util.ViewFinder
import id.co.alrozo.wd_idr.R
import id.co.alrozo.wd_idr.R.id as ViewId
import withdraw3.WithdrawMethodModel

/**
 * Assign onMethodClick before the list is shown: holders copy it in onCreateViewHolder, so a later
 * assignment does not reach holders already created.
 */
class WithdrawMethodAdapter() : ListAdapter<WithdrawMethodModel, WithdrawMethodAdapter.WithdrawMethodViewHolder>(WithdrawMethodDiffCallback()) {
    // 1. Declare the listener
    var onMethodClick: ((WithdrawMethodModel) -> Unit)? = null

    class WithdrawMethodViewHolder(
        context: Context,
        val binding: ItemWithdrawMethodBinding,
        @JvmField val onMethodClick: ((WithdrawMethodModel) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val INITIAL_VALUE = 0

        }

        /**
         * This block must stay above iconRequest, because Kotlin runs initializers in declaration
         * order; if it were moved below, the first holder would read a null instance and load no
         * icons.
         */
        init {
            // Create the shared picture loader on first use
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, false)
            }
        }

        val iconRequest = PictureLoader.instance?.pictureRequest
    }

    class WithdrawMethodDiffCallback : DiffUtil.ItemCallback<WithdrawMethodModel>() {
        override fun areItemsTheSame(oldItem: WithdrawMethodModel, newItem: WithdrawMethodModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: WithdrawMethodModel, newItem: WithdrawMethodModel) = oldItem == newItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WithdrawMethodViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw_idr_method, parent, false)
        val content = view as ConstraintLayout
        // Track the ID being looked up so a missing view can be reported
        var missingId = ViewId.ivIcon
        val ivIcon = ViewFinder.findChildViewById(ViewId.ivIcon, view) as ImageView?
        if (ivIcon != null) {
            missingId = ViewId.ivRightArrow
            // The arrow only has to be present
            if ((ViewFinder.findChildViewById(ViewId.ivRightArrow, view) as ImageView?) != null) {
                missingId = ViewId.tvDesc
                val tvDesc = ViewFinder.findChildViewById(ViewId.tvDesc, view) as TextView?
                if (tvDesc != null) {
                    missingId = ViewId.tvTitle
                    val tvTitle = ViewFinder.findChildViewById(ViewId.tvTitle, view) as TextView?
                    if (tvTitle != null) {
                        val viewHolder = WithdrawMethodViewHolder(
                            parent.context, ItemWithdrawMethodBinding(content, content, ivIcon, tvDesc, tvTitle), onMethodClick)
                        return viewHolder
                    }
                }
            }
        }
        // The message names the first missing view among ivIcon, ivRightArrow, tvDesc and tvTitle,
        // for example tvDesc when the icon and arrow exist.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // 3. The main binding and click listener setup happens here
    override fun onBindViewHolder(holder: WithdrawMethodViewHolder, position: Int) {

        val viewHolder = holder
        val item = getItem(position)

        // When iconRequest is null, no icon request is made for this row.
        viewHolder.iconRequest?.load(item.logoSvg)?.into(viewHolder.binding.ivIcon)
        viewHolder.binding.tvTitle.text = item.value
        viewHolder.binding.tvDesc.text = item.description

        // 4. Use a single OnClickListener pattern
        viewHolder.run {
            // The listener comes from the holder, not the adapter, and the item is captured at
            // bind time, so each rebind replaces the listener with one for the new item.
            binding.content.setOnClickListener {
                viewHolder.onMethodClick?.invoke(item)
            }
        }
    }
}
