/*
 * Binds inactive recurring-purchase entries (InactiveDcaModel) into RecyclerView rows showing coin
 * image, name, frequency label and amount. onCreateViewHolder creates the rows and the inner
 * holder's bind fills them. A row tap hands the entry to onItemClickListener.onSuccess. Unlike the
 * active list, the image loader is built inside each bind rather than shared. DiffUtil compares
 * entries by whole-object equality.
 */
package app.deposit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.glide2.PictureLoader as b0_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback3.ResultCallback
import app.dca.model.InactiveDcaModel
import app.ui.binding2.ItemInactiveDcaBinding
import app.util.setSafeClickListener
import com.bumptech.glide.RequestBuilder
import app.util.SharedHelpers
import id.co.alrozo.wallet_idr.R

class InactiveDcaAdapter :
    ListAdapter<InactiveDcaModel, RecyclerView.ViewHolder>(InactiveDcaDiffCallback()) {

    /**
     * Must be set before the first row tap, since it is read only inside the click lambda.
     */
    lateinit var onItemClickListener: ResultCallback<InactiveDcaModel>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemInactiveDcaBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InactiveDcaViewHolder(parent.context, binding)
    }

    /**
     * The cast holds because onCreateViewHolder only returns InactiveDcaViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InactiveDcaViewHolder).bind(getItem(position))
    }

    inner class InactiveDcaViewHolder(
        val context: Context,
        val binding: ItemInactiveDcaBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: InactiveDcaModel) = with(binding) {
            // b0_2 is constructed on every bind. A null pictureRequest skips the load. A
            // non-RequestBuilder one throws ClassCastException.
            data.coinImg?.let {
                (b0_2(itemView.context, true).pictureRequest as RequestBuilder<*>?)?.load(it)?.into(ivCoinImg)
            }
            tvCoinName.text = data.coinName
            // The frequency text is formatted into the title string. When frequency is null, null
            // is passed as the format argument.
            tvFrequencyTitle.text = context.resources.getString(
                R.string.inactive_investment_frequency_label, data.frequency?.frequency
            )
            // A null amount passes null into the amount string instead of a formatted Rupiah
            // value.
            tvValueFrequency.text = context.resources.getString(
                R.string.amount_idr, data.amount?.let { SharedHelpers.formatRupiah(it, null) }
            )

            itemView.setSafeClickListener {
                onItemClickListener.onSuccess(data)
            }
        }
    }

    class InactiveDcaDiffCallback : DiffUtil.ItemCallback<InactiveDcaModel>() {
        override fun areItemsTheSame(oldItem: InactiveDcaModel, newItem: InactiveDcaModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: InactiveDcaModel, newItem: InactiveDcaModel): Boolean =
            oldItem == newItem
    }
}
