/*
 * Shows a searchable list of Asset items and hands the one the user taps back to the calling
 * screen. Layout inflation yields a FilterSearchBinding only when all five required child views
 * are found. onCreate then sets up the toolbar, the recycler view with the adapter, the search
 * field and its clear icon, starts the view model's load and observes its data. AssetListener
 * callbacks switch between the list and the empty-state container, and a selection returns the
 * asset under the "asset" extra with RESULT_OK.
 */
package id.co.alrozo.feature.fund.history.ui.asset_coin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.obvebex.ObveBexSearchWatcher
import app.obvebex.AssetListCallback
import app.obvebex.UseCaseViewModel
import app.history.ObveBexAdapter
import app.history.ObveBexAdapter.AssetListener
import app.main2.BaseActivity2 as BaseActivity
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding7.FilterSearchBinding
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.history.ui.ViewModelFactory
import id.co.alrozo.history.R
import app.status.model.Asset
import util.findChildViewById
import util.runIfAlive

class ObveBexActivity : BaseActivity<ViewBinding>(), AssetListener {

    /**
     * Built on first access, which happens in onCreate; this activity is passed to the adapter's
     * constructor.
     */
    val adapter by lazy { ObveBexAdapter(this) }
    private val viewModel: UseCaseViewModel by viewModels { ViewModelFactory.FACTORY.forActivity(this) }
    var allItems: List<Asset> = ArrayList()
    @JvmField var assetName: String = ""

    // Inflates the layout and binds its required child views; fails if one of them is missing.
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_asset_coin, null, false)
        // missingId moves ahead of each lookup, so a failure names the first absent view; if
        // appbar is found but etSearchFilterAsset is not, the error reports etSearchFilterAsset.
        var missingId = R.id.appbar
        val toolbar = findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            missingId = R.id.etSearchFilterAsset
            val editText = findChildViewById(R.id.etSearchFilterAsset, view) as EditText?
            if (editText != null) {
                missingId = R.id.llHistoryEmpty
                val container = findChildViewById(R.id.llHistoryEmpty, view) as LinearLayout?
                if (container != null) {
                    missingId = R.id.rvViewAsset
                    val recyclerView = findChildViewById(R.id.rvViewAsset, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.tiSearchCoinFilter
                        val textInputLayout = findChildViewById(R.id.tiSearchCoinFilter, view) as TextInputLayout?
                        if (textInputLayout != null) {
                            // The root view is cast to ConstraintLayout, so a layout with any
                            // other root type fails here with a ClassCastException.
                            return FilterSearchBinding(
                                view as ConstraintLayout,
                                toolbar,
                                editText,
                                container,
                                recyclerView,
                                textInputLayout
                            )
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so the message identifies the
        // view without ambiguity.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCountChanged(count: Int) {
        // A count of zero or less shows the empty-state container instead of the list.
        updateListVisibility(count > 0)
    }

    fun updateListVisibility(hasData: Boolean) {
        // The !! throws if this runs before the binding exists.
        val viewBinding = binding!! as FilterSearchBinding
        if (hasData) {
            viewBinding.recyclerView.visibility = View.VISIBLE
            viewBinding.container.visibility = View.GONE
        } else {
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.container.visibility = View.VISIBLE
        }
    }

    override fun onItemSelected(item: Asset) {
        // The parameter type is non-null, so the let block runs on every selection.
        item?.let {
            val resultIntent = Intent()
            resultIntent.putExtra("asset", item)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must already be set once super.onCreate returns, or the !! throws.
        with(binding!! as FilterSearchBinding) {
            toolbar.setTitle(resources.getString(R.string.select_asset))
            toolbar.setNavBackListener { finish() }
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
        adapter.listener = this
        // The extra key is read as "aset_name"; if the extra is absent, selectedType is null.
        adapter.selectedType = intent.getStringExtra("aset_name")
        viewModel.useCase.load()
        (binding!! as FilterSearchBinding).editText.addTextChangedListener(ObveBexSearchWatcher(this))
        runIfAlive(this) {
            // The observer is registered with this activity as lifecycle owner, so updates stop
            // when the activity is destroyed.
            viewModel.data.observe(this, Observer(AssetListCallback(this)))
        }
        with(binding!! as FilterSearchBinding) {
            // Clearing the Editable also fires the text watcher added above, so clearing works
            // like typing an empty query.
            textInputLayout.setEndIconOnClickListener { editText.text?.clear() }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
