/*
 * Shows saved addresses in a RecyclerView and routes row taps and delete taps to an
 * AddressActionListener. onCreateViewHolder inflates the row and checks the required children one
 * by one before building an ItemCoinAddressBinding. onBindViewHolder then fills the name, address,
 * memo, whitelist badge and divider from the SavedAddress at that position. All rows share one
 * mutable scrollView, which each bind replaces, and the expanded flag, which AddressClickAction
 * reads to decide whether to call resetScroll after a tap.
 */
package wd.coin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewFinder
import app.view.setOnSafeClickListener
import app.withdraw.model.SavedAddress
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity
import id.co.alrozo.wd_coin.R
import id.co.alrozo.wd_coin.R.id as ViewId
import viewbinding.ItemCoinAddressBinding

class CoinAddressAdapter(
    listener: AddressActionListener, coinSymbol: String?
) : RecyclerView.Adapter<CoinAddressAdapter.AddressViewHolder>() {

    /**
     * AddressClickAction calls onAddressClick on this for every tap, and the delete view calls
     * onAddressDelete.
     */
    val listener: AddressActionListener = listener

    /**
     * Row count and binding read this list directly, so after changing it the caller has to notify
     * the adapter.
     */
    var addresses: ArrayList<SavedAddress> = ArrayList()

    /**
     * Placed before a non-empty memo. A null value prints as an empty string.
     */
    var coinSymbol: String? = coinSymbol

    /**
     * Holds the layout of whichever row was bound most recently. Each bind overwrites it, so
     * resetScroll acts on that row only.
     */
    var scrollView: View? = null

    /**
     * Read by AddressClickAction: when true, a tap also triggers resetScroll.
     */
    var expanded: Boolean = false

    /** The list's edit mode, as the address list screen sets it: [expanded] (a tap then selects nothing). */
    var isInEditMode: Boolean
        get() = expanded
        set(value) {
            // Writing the edit mode writes expanded directly, so the two can never differ.
            expanded = value
        }

    fun resetScroll() {
        // Nothing happens when the row is already at x = 0. With no scrollView, scrollX is null,
        // the check fails, and the safe-call scrollTo then does nothing.
        if (scrollView?.scrollX == 0) return
        scrollView?.scrollTo(0, 0)
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]
        with(holder.binding) {
            tvWhiteList.apply {
                // Only an explicit true shows the badge; null and false both hide it. Both
                // branches set visibility because recycled holders keep the previous row's state.
                if (address.isWhitelist == true) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // Without a label the name is receiverName alone. With a label, both go through
            // list_address_dash_splitter.
            if (address.label.isNullOrEmpty()) {
                tvAddressName.text = address.receiverName
            } else {
                tvAddressName.text = holder.itemView.context.resources.getString(
                    R.string.list_address_dash_splitter,
                    address.receiverName,
                    address.label
                )
            }

            // A non-empty username is shown in place of the raw address.
            if (address.username.isNullOrEmpty())
                tvAddressValue.text = address.address
            else this.tvAddressValue.text = address.username

            // Rows without a memo hide the memo line. Rows with one show coinSymbol, or an empty
            // string when it is null, joined to the memo through format_concat_two_string.
            if (address.memo.isNullOrEmpty()) {
                tvMemoValue.visibility = View.GONE
            } else {
                tvMemoValue.visibility = View.VISIBLE
                tvMemoValue.text = holder.itemView.context.resources.getString(
                    R.string.format_concat_two_string,
                    coinSymbol.orEmpty(), address.memo
                )
            }

            // Each bind makes this row the scroll target and scrolls it back to x = 0, so a
            // recycled row does not keep a sideways offset from its previous address.
            scrollView = this.layout
            resetScroll()

            // A new AddressClickAction is made on each bind and captures this row's address, so a
            // tap reports the address currently shown.
            this.layout.setOnSafeClickListener(AddressClickAction(this@CoinAddressAdapter, address))

            // The address goes to the listener, which asks for confirmation: a confirmed removal
            // loads the list again, and a cancel leaves the row in place.
            tvDeleteAddress.setOnClickListener {
                this@CoinAddressAdapter.listener.onAddressDelete(address)
            }

            // Hide divider for the last item
            viewDivider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_coin_address_list, parent, false)
        // Id of the view checked last, reported when it is missing
        var missingId = ViewId.ivActionDrag
        // Children are checked in a fixed order, and missingId is advanced before each lookup, so
        // the exception names the first absent view. The first four views are only checked and are
        // not kept in the binding.
        if (ViewFinder.findChildViewById<ImageView>(ViewId.ivActionDrag, view) != null) {
            missingId = ViewId.layoutLeft
            if (ViewFinder.findChildViewById<LinearLayout>(ViewId.layoutLeft, view) != null) {
                missingId = ViewId.linearAddressItem
                if (ViewFinder.findChildViewById<LinearLayout>(ViewId.linearAddressItem, view) != null) {
                    missingId = ViewId.linearMain
                    if (ViewFinder.findChildViewById<LinearLayout>(ViewId.linearMain, view) != null) {
                        // If the root is not a ConstraintLayout, this throws ClassCastException
                        // instead of the missing-view error.
                        val layout = view as ConstraintLayout
                        missingId = ViewId.tvAddressName
                        val tvAddressName = ViewFinder.findChildViewById<TextView>(ViewId.tvAddressName, view)
                        if (tvAddressName != null) {
                            missingId = ViewId.tvAddressValue
                            val tvAddressValue =
                                ViewFinder.findChildViewById<TextView>(ViewId.tvAddressValue, view)
                            if (tvAddressValue != null) {
                                missingId = ViewId.tvDeleteAddress
                                val tvDeleteAddress =
                                    ViewFinder.findChildViewById<TextView>(ViewId.tvDeleteAddress, view)
                                if (tvDeleteAddress != null) {
                                    missingId = ViewId.tvMemoValue
                                    val tvMemoValue =
                                        ViewFinder.findChildViewById<TextView>(ViewId.tvMemoValue, view)
                                    if (tvMemoValue != null) {
                                        missingId = ViewId.tvWhiteList
                                        val tvWhiteList =
                                            ViewFinder.findChildViewById<TextView>(ViewId.tvWhiteList, view)
                                        if (tvWhiteList != null) {
                                            missingId = ViewId.viewDivider
                                            val viewDivider =
                                                ViewFinder.findChildViewById<View>(ViewId.viewDivider, view)
                                            if (viewDivider != null) {
                                                // The root ConstraintLayout fills both of the first
                                                // two slots, and the found children follow in order.
                                                val binding = ItemCoinAddressBinding(
                                                    layout,
                                                    layout,
                                                    tvAddressName,
                                                    tvAddressValue,
                                                    tvDeleteAddress,
                                                    tvMemoValue,
                                                    tvWhiteList,
                                                    viewDivider
                                                )
                                                return AddressViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns missingId into its
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Holds the binding built in onCreateViewHolder, and onBindViewHolder reads every view through
     * it.
     */
    inner class AddressViewHolder(val binding: ItemCoinAddressBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface AddressActionListener {
        fun onAddressClick(address: SavedAddress)
        fun onAddressDelete(address: SavedAddress)
    }
}
