/*
 * Lists withdrawal methods, either banks or e-wallets, for picking one, with search,
 * pull-to-refresh and an empty state. onCreate decodes a WithdrawMethodItemContract from the
 * KEY_NAVIGATION JSON extra and marks the current method name as selected in the adapter. It also
 * calls resolveTitle, which picks the toolbar title and starts the matching load on the view
 * model. Results arrive through the view model's accounts or methods LiveData, whose handlers
 * receive this activity, and updateEmptyState switches between the list and the empty view. The
 * screen closes itself when an activity started through resultWithdrawMethodItemLauncher returns
 * RESULT_OK.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.method_item

import app.withdraw4.WithdrawMethodItemAdapter
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main2.BaseActivity2
import app.main2.ViewModelResult
import com.google.gson.Gson
import app.binding.SearchListBinding
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.wd.idr.ui.ViewModelFactory
import id.co.alrozo.wd_idr.R
import app.withdraw.FocusActivatedListener
import app.feature.withdraw.MethodListResponseHandler
import app.feature.withdraw.MethodResponseHandler
import app.feature.withdraw.MethodSearchListener
import app.feature.withdraw.SelectMethodItemHandler
import app.feature.withdraw.SubmitAccountsCallback
import app.feature.withdraw.SubmitMethodsCallback
import app.feature.withdraw.WithdrawMethodViewModel
import app.feature.withdraw.WithdrawRefreshListener
import withdraw3.WithdrawMethodItemModel
import app.navigation.WithdrawMethodItemContract

class WithdrawMethodItemActivity : BaseActivity2<ViewBinding>() {

    /**
     * missingId is moved forward before each of the seven lookups, so the exception names the
     * first absent view. SearchListBinding keeps the root, the empty-state container, the list,
     * the search field, the refresh layout and the toolbar.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_withdraw_method_item, null, false)

        // Tracks the view that is checked, so a missing one can be reported by name
        var missingId = R.id.clEmpty
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clEmpty)
        if (content != null) {
            missingId = R.id.ivEmpty
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivEmpty) != null) {
                missingId = R.id.rvWithdrawMethodItem
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvWithdrawMethodItem)
                if (list != null) {
                    missingId = R.id.svMethodItem
                    val searchView = ViewBindings.findChildViewById<SearchView>(view, R.id.svMethodItem)
                    if (searchView != null) {
                        missingId = R.id.swipeRefresh
                        val refresh = ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(view, R.id.swipeRefresh)
                        if (refresh != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<CustomToolbarTextAlign>(view, R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.tvDescEmpty
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvDescEmpty) != null) {
                                    missingId = R.id.tvTitleEmpty
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleEmpty) != null) {
                                        // The cast expects the layout root to be a LinearLayout;
                                        // any other root type throws ClassCastException.
                                        return SearchListBinding(
                                            view as LinearLayout,
                                            content,
                                            list,
                                            searchView,
                                            refresh,
                                            toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The factory runs on first access and dereferences activityContext with !!, so a null context
     * at that moment throws NullPointerException.
     */
    private val viewModel: WithdrawMethodViewModel by viewModels() {
        ViewModelFactory.create(activityContext!!)
    }

    /**
     * Created once on first access, so onCreate, the handlers and onDestroy all share one adapter.
     */
    val adapter: WithdrawMethodItemAdapter by lazy {
        WithdrawMethodItemAdapter()
    }

    /**
     * The launcher is registered during construction, as the Activity Result API requires before
     * the activity starts. Result codes other than RESULT_OK are ignored.
     */
    val resultWithdrawMethodItemLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    this.finish()
                }
            }
        }

    var items: List<WithdrawMethodItemModel> = ArrayList()

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val INDEX = 0
        const val INITIAL_INDEX = 0
        const val INITIAL_STATE = 0
        // Update empty state
        @JvmStatic
        fun updateEmptyState(activity: WithdrawMethodItemActivity, items: List<WithdrawMethodItemModel>?) {
            with(activity.binding as SearchListBinding) {
                if (items.isNullOrEmpty()) {
                    content.visibility = View.VISIBLE
                    list.visibility = View.GONE
                } else {
                    content.visibility = View.GONE
                    list.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras

        val withdrawMethodItemContract: WithdrawMethodItemContract?

        val jsonModel = extras?.getString("KEY_NAVIGATION")

        val gson = Gson()

        // When the extra is missing, jsonModel is null and Gson returns null, so methodCode and
        // methodName become null, nothing is preselected, and resolveTitle takes the bank branch.
        withdrawMethodItemContract =
            gson.fromJson(jsonModel, WithdrawMethodItemContract::class.java)

        val methodCode = withdrawMethodItemContract?.methodCode
        val methodName = withdrawMethodItemContract?.methodName

        // Update selected item
        adapter.selectedId = methodName

        adapter.onItemClick = SelectMethodItemHandler(methodName, this, methodCode)

        with(binding as SearchListBinding) {
            with(toolbar) {
                // resolveTitle also starts the first load, so that load runs on each onCreate,
                // including after the activity is recreated.
                setTitle(resolveTitle(methodCode))
                setNavBackListener {
                    this@WithdrawMethodItemActivity.onBackPressed()
                }
            }

            refresh.setOnRefreshListener(WithdrawRefreshListener(this, this@WithdrawMethodItemActivity, methodCode))

            list.adapter = adapter

            // Only the search field's focus changes reach this listener, which receives the
            // binding and the value 2.
            searchView.setOnQueryTextFocusChangeListener(FocusActivatedListener(this, 2))
            searchView.setOnQueryTextListener(MethodSearchListener(this@WithdrawMethodItemActivity))
        }

        // Observers are added after resolveTitle has set the loading state. LiveData sends its
        // latest value when the observer becomes active, so the loading state is still delivered.
        this.viewModel.accounts.observe(this, Observer(MethodResponseHandler(this@WithdrawMethodItemActivity)))
        this.viewModel.methods.observe(
            this,
            Observer(MethodListResponseHandler(this@WithdrawMethodItemActivity))
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter's handler, which holds this activity, once the screen is destroyed.
        this.adapter.onItemClick = null
    }

    /**
     * Only the exact string "ewallet" selects the e-wallet branch; any other code, including null,
     * loads bank methods. Each branch sets a loading ViewModelResult with null data, asks the
     * repository to load with a callback holding the view model, and sets the search hint. For
     * example, "ewallet" gives select_ewallet as the title and search_ewallet as the hint.
     */
    fun resolveTitle(methodCode: String?): String {
        val title: String

        val lang = resources

        if (methodCode == "ewallet") {
            // Assigning value rather than posting it means this call must run on the main thread,
            // as it does from onCreate.
            this.viewModel.mutableAccounts.value = ViewModelResult(data = null, isLoading = true)

            this.viewModel.repository.loadAccounts(SubmitAccountsCallback(this.viewModel))

            (binding as SearchListBinding).searchView.queryHint =
                lang.getString(R.string.search_ewallet)

            title = lang.getString(R.string.select_ewallet)
        } else {
            this.viewModel.mutableMethods.value = ViewModelResult(data = null, isLoading = true)

            this.viewModel.repository.loadMethods(SubmitMethodsCallback(this.viewModel))

            (binding as SearchListBinding).searchView.queryHint =
                lang.getString(R.string.search_bank)

            title = lang.getString(R.string.select_bank)
        }

        return title
    }
}
