/*
 * Lists GroupNetwork entries by name, with a check icon on the one whose networkId equals
 * selectedNetwork, and reports a tapped row to a NetworkSelectListener. The list is nullable and
 * fixed at construction, and null shows no rows. Each holder installs its click listener once, in
 * its init block, and looks up the network by its current adapter position at tap time, so
 * rebinding never has to replace the listener.
 */
package wd.coin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.status.model.GroupNetwork
import app.ui.search.NetworkPicker
import app.util.ViewFinder
import id.co.alrozo.wd_coin.R
import id.co.alrozo.wd_coin.R.id as ViewId
import viewbinding.ItemTwoTextBinding

class NetworkListAdapter(
    networks: List<GroupNetwork>?,
    listener: NetworkPicker.NetworkPickListener
) : RecyclerView.Adapter<NetworkListAdapter.NetworkViewHolder>() {

    /**
     * The constructor's NetworkPickListener argument is stored as this type.
     */
    interface NetworkSelectListener {
        fun onNetworkSelected(network: GroupNetwork)
    }

    val networks: List<GroupNetwork>?

    val listener: NetworkSelectListener

    /**
     * A tap does not change this value. The caller sets it and notifies the adapter so the check
     * moves.
     */
    var selectedNetwork: String? = null

    init {
        this.networks = networks
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder's networks!! is never reached with
        // null.
        return networks?.size ?: 0
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val network: GroupNetwork = networks!![position]
        holder.binding.subtitleText.text = network.networkName
        // Only subtitleText carries the name; titleText is hidden on every bind.
        holder.binding.titleText.isVisible = false

        // A null selectedNetwork matches a network whose networkId is also null. Both branches set
        // visibility for recycled rows.
        if (selectedNetwork == network.networkId) holder.binding.icon.visibility = View.VISIBLE
        else holder.binding.icon.visibility = View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NetworkViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_coin_networks, parent, false)
        // Id of the view checked last, reported when it is missing
        var missingId = ViewId.guide
        // Checks guide, ivCheckNetwork, tvMaintenance and tvName in that order, advancing
        // missingId before each. guide is only checked and is not kept in the binding.
        if (ViewFinder.findChildViewById<Guideline>(ViewId.guide, view) != null) {
            missingId = ViewId.ivCheckNetwork
            val ivCheckNetwork = ViewFinder.findChildViewById<ImageView>(ViewId.ivCheckNetwork, view)
            if (ivCheckNetwork != null) {
                missingId = ViewId.tvMaintenance
                val tvMaintenance = ViewFinder.findChildViewById<TextView>(ViewId.tvMaintenance, view)
                if (tvMaintenance != null) {
                    missingId = ViewId.tvName
                    val tvName = ViewFinder.findChildViewById<TextView>(ViewId.tvName, view)
                    if (tvName != null) {
                        val layout = view as ConstraintLayout
                        // If the root is not a ConstraintLayout, the cast above throws
                        // ClassCastException before this binding is built.
                        val binding = ItemTwoTextBinding(layout, ivCheckNetwork, tvMaintenance, tvName)
                        return NetworkViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class NetworkViewHolder(val binding: ItemTwoTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is set once per holder, not per bind. Reading adapterPosition at tap time
         * gives the row currently shown. The value is RecyclerView.NO_POSITION (-1) when the
         * holder has no position, for example while it is being removed, so such taps are ignored.
         */
        init {
            itemView.setOnClickListener {
                if (adapterPosition >= 0) listener.onNetworkSelected(networks!![adapterPosition])
            }
        }
    }
}
