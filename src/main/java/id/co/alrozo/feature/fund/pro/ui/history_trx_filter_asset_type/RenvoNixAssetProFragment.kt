/*
 * Shows a searchable list of assets and lets the user pick one to narrow a transaction history
 * filter. Once the view exists, it wires the adapter, refreshes the view model's source, attaches
 * a search watcher and observes paged data. The adapter calls back with item counts, which switch
 * between the list and the empty container, and with selections. A selection is not applied at
 * once: it registers a callback on the interaction listener, and that callback later updates the
 * history filter fragment found in the activity's fragment container.
 */
package id.co.alrozo.feature.fund.pro.ui.history_trx_filter_asset_type

import app.wallet.history.AssetFilterAdapter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.status.model.Asset
import com.google.android.material.textfield.TextInputLayout
import app.fund.views.RenvoNixBinding
import app.fund.views.SearchBinding
import dialog.TrxFilterClickHandler
import app.history_filter.AssetListUpdateAction
import app.history_filter.HistoryTrxSearchWatcher
import app.history_filter.HistoryViewModel
import app.history_filter.HistoryViewModelFactory
import id.co.alrozo.R as AppR
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import id.co.alrozo.fund_pro.R
import app.listener2.DialogActionCallback
import app.balance.AssetListRepository
import app.util.ViewFinder
import util.runIfAttached

class RenvoNixAssetProFragment : BaseWalletFragment<SearchBinding>(), AssetFilterAdapter.AssetSelectionListener {

    /**
     * Lazy because requireContext only works once the fragment is attached; the first access is in
     * onViewCreated.
     */
    val assetAdapter: AssetFilterAdapter by lazy {
        AssetFilterAdapter(requireContext())
    }

    /**
     * The factory builds the view model over an AssetListRepository made from hostContext, on
     * first access.
     */
    private val viewModel by viewModels<HistoryViewModel> {

        HistoryViewModelFactory(
            AssetListRepository(
                hostContext
            )
        )
    }
    var assetItems = mutableListOf<Asset>()
    var selectedAssetName = ""

    /**
     * Exactly one of the list and the empty container is visible after each call.
     */
    private fun setListVisible(withData: Boolean) {
        val binding = binding as SearchBinding
        if (withData) {
            binding.list.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        } else {
            binding.list.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        }
    }

    /**
     * A count of zero or less shows the empty container instead of the list.
     */
    override fun onItemCountChanged(itemCount: Int) {
        if (itemCount > 0) {
            setListVisible(true)
        } else {
            setListVisible(false)
        }
    }

    override fun onItemSelected(item: Asset?) {
        if (item != null) {
            // A null item, or a missing interaction listener, makes the selection do nothing.
            val listener = interactionListener ?: return
            (listener).setListener(object : DialogActionCallback {
                override fun onDialogAction(activity: AppCompatActivity) {
                    (activity.supportFragmentManager.findFragmentById(
                        R.id.fragment_container
                    ) as BaseWalletFragment<*>).let {
                        // If the found fragment is another BaseWalletFragment subtype, nothing
                        // changes. The cast above throws if the container holds no fragment or a
                        // fragment of an unrelated type.
                        if (it is RenvoNixProFragment) {
                            it.assetDisplayName = item.displayName
                            // The label is chosen by name. "all" and "idr" use string resources,
                            // and any other name shows its display name uppercased, e.g. "Bitcoin"
                            // becomes "BITCOIN".
                            if (item.name == "all")
                                (it.binding as RenvoNixBinding).assetText.text = it.hostContext.resources.getString(AppR.string.history_filter_asset_all_coin)
                            else if (item.name == "idr")
                                (it.binding as RenvoNixBinding).assetText.text = it.hostContext.resources.getString(R.string.filter_display_idr)
                            else
                                (it.binding as RenvoNixBinding).assetText.text = item.displayName.uppercase()
                            // "all" becomes a null code, so validation receives null. Any other
                            // name is passed through unchanged.
                            it.assetCode = if (item.name == "all") null else item.name
                            it.viewModel.validateAssetName(it.assetCode)
                        }
                    }
                }
            })

        }

    }

    // Inflates the layout and binds its required views, failing on the first missing one
    override fun createBinding(): SearchBinding {
        val view = layoutInflater.inflate(R.layout.fragment_filter_history_by_asset_type, null, false)
        // missingId is advanced before each lookup, so the exception below names the first view
        // that was not found.
        var missingId = R.id.etSearchFilterAsset
        val input = ViewFinder.findChildView(R.id.etSearchFilterAsset, view) as EditText?
        if (input != null) {
            missingId = R.id.llHistoryEmpty
            val container = ViewFinder.findChildView(R.id.llHistoryEmpty, view) as LinearLayout?
            if (container != null) {
                missingId = R.id.recyclerViewAssetPro
                val list = ViewFinder.findChildView(R.id.recyclerViewAssetPro, view) as RecyclerView?
                if (list != null) {
                    missingId = R.id.tilSearchCoinFilterPro
                    val inputLayout = ViewFinder.findChildView(R.id.tilSearchCoinFilterPro, view) as TextInputLayout?
                    if (inputLayout != null) {
                        return SearchBinding(view as ConstraintLayout, input, container, list, inputLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Falls back to an empty string.
     */
    override fun getScreenName2(): String =
        hostContext.resources.getString(R.string.title_filter_select_coin) ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            binding.list.setHasFixedSize(true)
            binding.list.adapter = assetAdapter
            assetAdapter.listener = this@RenvoNixAssetProFragment
            // The source is refreshed before the paged data is observed.
            viewModel.source.refresh()
            binding.input.addTextChangedListener(HistoryTrxSearchWatcher(this@RenvoNixAssetProFragment))
            runIfAttached {
                // Bound to viewLifecycleOwner, so list updates stop reaching the fragment once its
                // view is destroyed.
                viewModel.pagedData.observe(viewLifecycleOwner, Observer(AssetListUpdateAction(this@RenvoNixAssetProFragment)))
            }
            // The end icon's click is delegated to a handler that also receives the binding.
            binding.inputLayout.setEndIconOnClickListener(
                TrxFilterClickHandler(
                    3,
                    this@RenvoNixAssetProFragment,
                    binding
                )
            )
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INT = 0
    }
}
