/*
 * Lists networks as selectable rows and marks the one whose id equals selectedNetwork with a check
 * icon. Each holder installs an ItemClickListener that, on tap, passes that row's GroupNetwork to
 * the adapter's OnNetworkSelectedListener. onCreateViewHolder looks up the row's views one after
 * another and throws if any of them is missing.
 */
package fund.pro.wallet2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.fund_pro.R
import app.status.model.GroupNetwork
import probinding.NetworkBinding
import app.util.ViewFinder

class NetworkAdapter(
    val items: List<GroupNetwork>?,
    val listener: OnNetworkSelectedListener
) : RecyclerView.Adapter<NetworkAdapter.NetworkViewHolder>() {

    /**
     * Read only when rows bind, so after changing it the affected rows must be rebound before the
     * new check shows.
     */
    var selectedNetwork: String? = null

    inner class NetworkViewHolder(
        val binding: NetworkBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // set OnClick
            itemView.setOnClickListener(ItemClickListener(0, this@NetworkAdapter, this))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NetworkViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_coin_network, parent, false)
        // Id of the view that is checked last, reported if it is missing
        var missingId = R.id.guide
        // missingId is moved forward before each lookup, so the throw below names the first view
        // not found; for example, with guide and ivCheckNetwork present but tvMaintenance absent,
        // the message names tvMaintenance. The guideline is only checked for, not kept in the
        // binding.
        if (ViewFinder.findById(R.id.guide, view) as Guideline? != null) {
            missingId = R.id.ivCheckNetwork
            val ivCheckNetwork = ViewFinder.findById(R.id.ivCheckNetwork, view) as ImageView?
            if (ivCheckNetwork != null) {
                missingId = R.id.tvMaintenance
                val tvMaintenance = ViewFinder.findById(R.id.tvMaintenance, view) as TextView?
                if (tvMaintenance != null) {
                    missingId = R.id.tvName
                    val tvName = ViewFinder.findById(R.id.tvName, view) as TextView?
                    if (tvName != null) {
                        val binding = NetworkBinding(
                            view as ConstraintLayout,
                            ivCheckNetwork,
                            tvMaintenance,
                            tvName
                        )
                        return NetworkViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: NetworkViewHolder,
        position: Int
    ) {
        val item = items!![position]
        holder.binding.tvName.text = item.networkName

        // The maintenance label is hidden on every bind.
        holder.binding.tvMaintenance.visibility = View.GONE

        // Mark item as selected if id maps with selected network id
        if (selectedNetwork == item.networkId) {
            holder.binding.ivCheckNetwork.visibility = View.VISIBLE
        } else {
            holder.binding.ivCheckNetwork.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    fun interface OnNetworkSelectedListener {
        fun onNetworkSelected(item: GroupNetwork)
    }
}
