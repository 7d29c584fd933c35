package id.co.alrozo.feature.widget.ui.settings

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.api4.ApiResult
import app.main2.BaseActivity2
import app.pairs.model.SelectCoinModel
import app.pairs.model.StringListResponse
import database2.PrefsHelper
import widget.WidgetDependencies
import widget.adapter.CoinListAdapter
import widget.databinding.SelectCoinBinding
import widget.settings.ui.CoinListStateHandler
import widget.settings.ui.CoinSelectionCallback
import widget.settings.ui.SearchTextWatcher
import widget.settings.ui.WidgetSettingsCallback
import widget.settings.ui.WidgetSettingsViewModel
import widget.settings.ui.WidgetSettingsViewModelFactory

/**
 * Picks the coins the price widget lists. The pairs are fetched and each is checked when it is in
 * the stored widget list (every pair, when nothing is stored yet); leaving the screen stores the
 * checked ones under SHARED_PREF_KEY_WIDGET_PRICE_LIST_V3, which the widget reads.
 */
class WidgetSelectCoinActivity : BaseActivity2<SelectCoinBinding>() {

    val dependencies by lazy { WidgetDependencies(this) }
    val viewModel: WidgetSettingsViewModel by viewModels { WidgetSettingsViewModelFactory(dependencies) }

    /** Every listed pair with its checked state; the adapter shows it or a search result of it. */
    val coinList: ArrayList<SelectCoinModel> = ArrayList()
    var adapter: CoinListAdapter? = null

    /** Set once a pair is checked or unchecked, so leaving stores the new selection. */
    var hasChanged = false
    var isSearching = false

    val selectionCallback by lazy { CoinSelectionCallback(this) }

    override fun inflateBinding(): SelectCoinBinding = SelectCoinBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = CoinListAdapter(this, selectionCallback)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this, binding))
        // The filter box resets the list: every pair checked again.
        binding.filterCheckBox.setOnClickListener { selectionCallback.onReset() }
        binding.toolbar.setNavBackListener { finishActivity() }

        viewModel.state.observe(this, Observer(CoinListStateHandler(this)))
        loadPairs()
    }

    /** Fetches the pairs; the result reaches CoinListStateHandler through the view model. */
    fun loadPairs() {
        viewModel.mutableState.value = ApiResult.Empty()
        dependencies.dataSource.fetchModel(
            { key -> dependencies.widgetRepo.fetchPairs(key) },
            WidgetSettingsCallback(viewModel)
        )
    }

    fun isAllSelected(): Boolean = coinList.all { it.isSelected }

    /** "normal" shows the list; any other state shows the empty view. */
    fun showState(state: String) {
        val isNormal = state == "normal"
        binding.recyclerView.visibility = if (isNormal) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (isNormal) View.GONE else View.VISIBLE
    }

    override fun finishActivity() {
        if (hasChanged) {
            val selected = StringListResponse()
            selected.list = coinList.filter { it.isSelected }.mapNotNull { it.name }
            PrefsHelper.saveObject(this, "SHARED_PREF_KEY_WIDGET_PRICE_LIST_V3", selected, "cache_data", null)
            setResult(RESULT_OK)
        }
        finish()
    }
}
