/*
 * Shows a selectable list of coin filters. inflateBinding inflates the layout and looks up each
 * required child view in a fixed order, then either builds the binding from the root, the back
 * button and the list, or throws naming the first missing view. onCreate fills the adapter with a
 * leading "All" row followed by the CoinFilterHolder entries. It then marks as checked the rows
 * whose coinType equals the "coin_name" extra and attaches the back-button and row-click
 * listeners, each of which receives this activity.
 */
package id.co.alrozo.feature.earn.ui.filter.coinlist

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.FilterListAdapter
import app.main2.BaseActivity2
import app.binding2.RecyclerImageBinding
import coin.filter.CoinFilterHolder
import coin.filter.CoinFilterItem
import com.google.android.material.textfield.TextInputLayout
import app.earn.EarnClickListener
import id.co.alrozo.earn.R
import app.coin2.CoinSelectionResultHandler
import util.ViewLookup

class CoinListActivity : BaseActivity2<RecyclerImageBinding>() {
    /**
     * Read on first use in onCreate; with no extra the value is null, and then only rows whose
     * coinType is null end up checked.
     */
    private val coinName: String? by lazy {
        intent.getStringExtra("coin_name")
    }

    private lateinit var coinListAdapter: FilterListAdapter

    override fun inflateBinding(): RecyclerImageBinding {
        val view = layoutInflater.inflate(R.layout.activity_coin_list, null, false)
        // Id reported in the exception when a required child view is missing
        var missingId = R.id.etSearchFilterAsset
        // missingId is advanced just before each lookup, so the exception always names the first
        // absent view; the search field, empty-state layout, input layout, toolbar and title are
        // only checked for existence, never stored.
        if ((ViewLookup.findChildViewById(R.id.etSearchFilterAsset, view) as EditText?) != null) {
            missingId = R.id.ivBack
            val backButton = ViewLookup.findChildViewById(R.id.ivBack, view) as ImageView?
            if (backButton != null) {
                missingId = R.id.llHistoryEmpty
                if ((ViewLookup.findChildViewById(R.id.llHistoryEmpty, view) as LinearLayout?) != null) {
                    missingId = R.id.recyclerViewFilterCoin
                    val recyclerView = ViewLookup.findChildViewById(R.id.recyclerViewFilterCoin, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.tilSearchCoinFilter
                        if ((ViewLookup.findChildViewById(R.id.tilSearchCoinFilter, view) as TextInputLayout?) != null) {
                            missingId = R.id.toolbar
                            if ((ViewLookup.findChildViewById(R.id.toolbar, view) as Toolbar?) != null) {
                                missingId = R.id.tvToolbarTextTitle
                                if ((ViewLookup.findChildViewById(R.id.tvToolbarTextTitle, view) as TextView?) != null) {
                                    // Only the root, back button and list go into the binding; the
                                    // root cast throws ClassCastException if the layout root is
                                    // not a ConstraintLayout.
                                    return RecyclerImageBinding(view as ConstraintLayout, backButton, recyclerView)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: when every lookup up to the toolbar succeeds but the toolbar is absent,
        // missingId holds R.id.toolbar, so the message carries that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is lateinit, so it must be created here before the rows are filled or
        // listeners are attached.
        coinListAdapter = FilterListAdapter()
        binding!!.recyclerView.apply {
            adapter = coinListAdapter
        }

        val data = CoinFilterHolder.coinFilterItems
        val selectedCoinName = coinName

        // Clearing first keeps the "All" row at index 0 and drops rows from any earlier fill.
        coinListAdapter.items.clear()

        // The "All" row's coinType is the localized txt_coin_selected_filter text, so this row is
        // checked only when the extra equals that exact string.
        coinListAdapter.items.add(
            CoinFilterItem(
                coinName = "All",
                coinType = getString(R.string.txt_coin_selected_filter),
            )
        )

        coinListAdapter.items.addAll(data)

        // Every row is reassigned, so old check marks are cleared; several rows can end up checked
        // if they share the matching coinType. Example: extra "BTC" checks each row typed "BTC"
        // and leaves "All" unchecked.
        coinListAdapter.items.forEachIndexed { idx, item ->
            coinListAdapter.items[idx].isChecked = item.coinType == selectedCoinName
        }

        // The range starts at 0, so the "All" row is redrawn along with the coin rows.
        coinListAdapter.notifyItemRangeChanged(0, coinListAdapter.items.size)

        binding!!.imageView.setOnClickListener(EarnClickListener(this, 1))

        coinListAdapter.onItemClickListener = CoinSelectionResultHandler(this)
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_POSITION = 0
    }
}
