/*
 * Binds portfolio entries (PortfolioDcaModel) into read-only RecyclerView rows. Each row shows the
 * coin image, name, total and change amounts with their currency, and the percentage change. The
 * adapter inflates one binding per row and the inner holder fills it; no click listener is
 * attached. The coin image uses the shared PictureLoader.instance, created on first need. DiffUtil
 * compares entries by whole-object equality.
 */
package app.deposit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dca.model.PortfolioDcaModel
import app.glide2.PictureLoader
import app.ui.binding2.ItemPortfolioDcaBinding
import app.util.setColoredValue
import app.util.SharedHelpers

class PortfolioDcaAdapter :
    ListAdapter<PortfolioDcaModel, RecyclerView.ViewHolder>(PortfolioDcaDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPortfolioDcaBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PortfolioDcaViewHolder(parent.context, binding)
    }

    /**
     * The cast holds because onCreateViewHolder only returns PortfolioDcaViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PortfolioDcaViewHolder).bind(getItem(position))
    }

    inner class PortfolioDcaViewHolder(
        context: Context,
        val binding: ItemPortfolioDcaBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PortfolioDcaModel) = with(binding) {
            data.coinImg?.let {
                // Creates the shared loader the first time a row has an image. A null coinImg
                // skips image loading altogether.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(itemView.context, true)
                }
                PictureLoader.instance?.pictureRequest?.load(it)?.into(ivCoinImg)
            }
            tvCoinName.text = data.coinName
            // Amounts are formatted as Rupiah only when present, and a null amount clears the
            // text. The same currency label is shown beside both figures.
            tvTotalAmount.text = data.totalAmount?.let { SharedHelpers.formatRupiah(it, null) }
            tvCurrencyTotalAmount.text = data.currency
            tvChangeAmount.text = data.changeAmount?.let { SharedHelpers.formatRupiah(it, null) }
            tvCurrencyChangeAmount.text = data.currency
            // Applied when present, wrapped in parentheses, e.g. "5%" shows as "(5%)"; cleared otherwise.
            data.percentageChange?.also { tvPercentageChange.setColoredValue("($it)") } ?: run { tvPercentageChange.text = null }
        }
    }

    class PortfolioDcaDiffCallback : DiffUtil.ItemCallback<PortfolioDcaModel>() {
        override fun areItemsTheSame(oldItem: PortfolioDcaModel, newItem: PortfolioDcaModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: PortfolioDcaModel, newItem: PortfolioDcaModel): Boolean =
            oldItem == newItem
    }
}
