/*
 * Lists withdraw methods as rows, each with an SVG logo, a title and a tick on the selected entry.
 * onCreateViewHolder copies selectedId and onItemClick into each new holder, and binding compares
 * items against that copy. A row click goes through ActionClickListener with type 0, which calls
 * the holder's onItemClick. Logos load through a PictureLoader instance that the first holder
 * creates and every later holder reuses.
 */
package app.deposit.adapter

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dca.model.WithdrawMethodItemModel
import app.glide2.PictureLoader
import app.ui.binding2.DualImageBinding
import app.util.findChildViewById
import com.bumptech.glide.RequestBuilder
import id.co.alrozo.wallet_idr.R

class WithdrawMethodAdapter() : ListAdapter<WithdrawMethodItemModel, RecyclerView.ViewHolder>(WithdrawMethodDiffCallback()) {


    /**
     * Read only when a holder is created. Changing it later leaves existing holders with the old
     * value, and nothing here triggers a rebind.
     */
    var selectedId: String? = null
    var onItemClick: ((WithdrawMethodItemModel) -> Unit)? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Snapshots taken per holder, so a recycled holder keeps whatever values were current when
        // it was created.
        val onItemClick = onItemClick
        val selectedID = selectedId

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.item_withdraw_method_item,
            parent,
            false
        )
        val rootLayout = view as ConstraintLayout

        // Holds the id looked up last, so the first missing view can be reported by name
        var missingId = R.id.ivIcon
        // Each lookup is nested in the previous one's null check. The first missing view becomes
        // the id reported in the exception below.
        val ivIcon = findChildViewById(R.id.ivIcon, view) as ImageView?
        if (ivIcon != null) {
            missingId = R.id.ivSelected
            val ivSelected = findChildViewById(R.id.ivSelected, view) as ImageView?
            if (ivSelected != null) {
                missingId = R.id.tvTitle
                val tvTitle = findChildViewById(R.id.tvTitle, view) as TextView?
                if (tvTitle != null) {
                    missingId = R.id.viewDivider
                    // viewDivider is only checked for presence and is not part of the binding.
                    if (findChildViewById<View>(R.id.viewDivider, view) != null) {
                        val bind = DualImageBinding(rootLayout, rootLayout, ivIcon, ivSelected, tvTitle)

                        return WithdrawMethodViewHolder(
                            context = parent.context,
                            bind,
                            onItemClick,
                            selectedID
                        )
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = (holder as WithdrawMethodViewHolder)
        val item = getItem(position)

        // Null only if PictureLoader.instance is still null after the holder's init. In that case
        // no logo load is started and the image view is left as it was.
        val glideRequest = holder.iconRequest

        glideRequest?.load(item.logoSvg)?.into(holder.binding.firstImage)
        holder.binding.apply {
            titleText.text = item.title
            // Compares against the holder's snapshot, not the adapter's current selectedId. A null
            // selection matches an item whose id is null.
            if (holder.selectedId == item.id) {
                secondImage.visibility = View.VISIBLE
            } else {
                secondImage.visibility = View.GONE
            }
            // A new listener is created on each bind so it carries the current item. Type 0 makes
            // it call holder.onItemClick with that item.
            contentLayout.setOnClickListener(
                ActionClickListener(
                    holder,
                    item,
                    0
                )
            )
        }
    }

    class WithdrawMethodDiffCallback : DiffUtil.ItemCallback<WithdrawMethodItemModel>() {
        override fun areItemsTheSame(
            oldItem: WithdrawMethodItemModel,
            newItem: WithdrawMethodItemModel
        ): Boolean {
            // Rows are identified by id alone. Changes in other fields are caught by
            // areContentsTheSame through the model's equals.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: WithdrawMethodItemModel,
            newItem: WithdrawMethodItemModel
        ): Boolean {
            return oldItem == newItem
        }

    }

    class WithdrawMethodViewHolder(
        context: Context,
        val binding: DualImageBinding,
        val onItemClick: ((WithdrawMethodItemModel) -> Unit)?,
        val selectedId: String?
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        val iconRequest: RequestBuilder<PictureDrawable>?

        init {
            // The first holder creates the shared loader with its own context. Later holders reuse
            // that loader, so every row draws from the same pictureRequest.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, false)
            }
            iconRequest = PictureLoader.instance?.pictureRequest

        }

    }

}
