package app.withdraw4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DoubleImageBinding
import app.glide2.PictureLoader
import app.util.ViewFinder
import id.co.alrozo.wd_idr.R
import id.co.alrozo.wd_idr.R.id as ViewId
import withdraw3.WithdrawMethodItemModel

class WithdrawMethodItemAdapter(
) : ListAdapter<WithdrawMethodItemModel, WithdrawMethodItemAdapter.WithdrawMethodItemViewHolder>(WithdrawMethodItemDiffCallback()) {

    // State to hold the currently selected item's ID
    var selectedId: String? = null

    // Listener for when an item is clicked
    var onItemClick: ((WithdrawMethodItemModel) -> Unit)? = null

    // Companion object for ViewHolder initial values
    companion object {
        const val INITIAL_VALUE = 0

    }

    // --- DiffUtil for efficient list updates ---
    class WithdrawMethodItemDiffCallback : DiffUtil.ItemCallback<WithdrawMethodItemModel>() {
        /**
         * Items are matched by id. Content changes are judged by the model's equals.
         */
        override fun areItemsTheSame(oldItem: WithdrawMethodItemModel, newItem: WithdrawMethodItemModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: WithdrawMethodItemModel, newItem: WithdrawMethodItemModel): Boolean {
            return oldItem == newItem
        }
    }

    class WithdrawMethodItemViewHolder(
        context: Context,
        val binding: DoubleImageBinding,
        val onItemClick: ((WithdrawMethodItemModel) -> Unit)?,
        val selectedId: String?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This init block must stay above iconRequest. Initializers run in declaration order, so
         * the loader has to exist before iconRequest reads it.
         */
        init {
            // Create the shared picture loader on first use
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, false)
            }
        }

        val iconRequest = PictureLoader.instance?.pictureRequest
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WithdrawMethodItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw_idr_method_item, parent, false)
        val content = view as ConstraintLayout
        // Track the ID being looked up so a missing view can be reported
        var missingId = ViewId.ivIcon
        // Each lookup below moves missingId forward first, so the exception names the first view
        // that is absent.
        val iconLeft = ViewFinder.findChildViewById(ViewId.ivIcon, view) as ImageView?
        if (iconLeft != null) {
            missingId = ViewId.ivSelected
            val iconRight = ViewFinder.findChildViewById(ViewId.ivSelected, view) as ImageView?
            if (iconRight != null) {
                missingId = ViewId.tvTitle
                val text = ViewFinder.findChildViewById(ViewId.tvTitle, view) as TextView?
                if (text != null) {
                    missingId = ViewId.viewDivider
                    // The divider only has to be present
                    if (ViewFinder.findChildViewById<android.view.View>(ViewId.viewDivider, view) != null) {
                        // The divider is checked but not kept. A layout without it still ends in
                        // the exception below.
                        val binding = DoubleImageBinding(content, content, iconLeft, iconRight, text)
                        // Both onItemClick and selectedId are copied into the holder now. Later
                        // changes to either adapter property do not reach holders that already
                        // exist.
                        return WithdrawMethodItemViewHolder(parent.context, binding, onItemClick, selectedId)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: WithdrawMethodItemViewHolder, position: Int) {

        val viewholder = holder

        val item = getItem(position)

        // Set content
        viewholder.iconRequest?.load(item.logoSvg)?.into(viewholder.binding.iconLeft)
        viewholder.binding.text.text = item.title

        // Show or hide the 'selected' icon based on the current selection state
        if (selectedId == item.id) {
            // This compares with the adapter's current selectedId. Both branches set
            // visibility, so recycled rows are reset.
            viewholder.binding.iconRight.visibility = View.VISIBLE
        } else {
            viewholder.binding.iconRight.visibility = View.GONE
        }
        // Handle click events
        viewholder.binding.content.setOnClickListener {
            // This uses the holder's captured listener. It passes the item bound at this position.
            viewholder.onItemClick?.invoke(item)
        }
    }
}
