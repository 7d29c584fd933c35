/*
 * Shows the withdrawal methods in a pull-to-refresh list and explains withdrawal limits in a
 * dialog. inflateBinding builds a RefreshListBinding from the layout's list, refresh layout and
 * toolbar. onCreate then gives the adapter its click handler, wires back navigation and refresh,
 * starts loading the methods and the account limits, and observes the view model's state. The two
 * result launchers and the lazily resolved view model are exposed through public properties, so
 * listener objects built around this activity can reach them. showLimitDialog picks bank or phone
 * texts and shows a one-button dialog.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.method_list

import app.withdraw4.WithdrawMethodAdapter
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import app.binding.RefreshListBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.wd.idr.ui.ViewModelFactory
import id.co.alrozo.wd_idr.R
import app.listeners.ValueListener
import app.withdraw.callbacks.MethodListViewModel
import app.withdraw.callbacks.MethodSelectedLambda
import app.withdraw.callbacks.StateObserver
import app.withdraw.callbacks.WithdrawMethodListCallbacks
import app.withdraw3.WithdrawClickListener
import app.util.ViewFinder
import withdraw.account.WithdrawAccountStore
import app.withdraw.WithdrawMethodResultListener
import id.co.alrozo.R as AlrozoR

class WithdrawMethodListActivity : BaseActivity2<ViewBinding>() {

    /**
     * Built on first access, which is in onCreate, where its click handler is set before it is
     * attached to the list.
     */
    val adapter by lazy { WithdrawMethodAdapter() }
    /**
     * The view model is created on first access through the factory; context!! throws if that
     * property is still null at that moment.
     */
    private val viewModel: MethodListViewModel by viewModels {
        ViewModelFactory.getInstance(context!!)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; results go to a WithdrawMethodListCallbacks bound to
     * this activity.
     */
    private val callbacksLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), WithdrawMethodListCallbacks(this)
    )

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WithdrawMethodResultListener(this, 1)
    )

    /* The launchers and view model under the names the method list's listeners reach them by. */
    val methodItemLauncher get() = callbacksLauncher
    val pulsaDetailLauncher get() = resultLauncher
    @JvmField val viewModelLazy: Lazy<MethodListViewModel> = lazy { viewModel }


    fun showLimitDialog(type: String) {
        val titleRes: Int
        val drawableRes: Int
        val description: String

        // Only the exact value "bank" selects the bank texts and the bank account number; every
        // other type falls to the phone texts with the pulsa account number formatted into the
        // body.
        when (type) {
            "bank" -> {
                titleRes = R.string.limit_bank_dialog_title
                drawableRes = 2131232338
                description = resources.getString(
                    R.string.limit_bank_dialog_body, WithdrawAccountStore.getBankAccountNumber()
                )
            }

            else -> {
                titleRes = R.string.limit_phone_dialog_title
                drawableRes = 2131232157
                description = resources.getString(
                    R.string.limit_phone_dialog_body, WithdrawAccountStore.getPulsaAccountNumber()
                )
            }
        }

        // The back button gets a listener with an empty body, and both dialog listeners are set to
        // null below, so no caller code runs when the dialog is answered.
        val dialog = ActionDialog().apply {
            dialogType = DialogType(
                0,
                5,
                0,
                false,
                null,
                this@WithdrawMethodListActivity.resources.getString(titleRes),
                TextType(description, AlrozoR.attr.design_system_dark_graylish_blue, 17),
                arrayListOf(
                    ButtonType(
                        AlrozoR.style.ButtonPrimaryMatchWidth_Small,
                        this@WithdrawMethodListActivity.resources.getString(AlrozoR.string.general_back),
                        object : ValueListener {
                            override fun onValue(value: Any?) {}
                        }
                    )
                ),
                drawableRes,
                0,
                false,
                false,
                false,
                false,
                0,
                // marks the parameters that keep their default values
                64793
            )
            gravity = Gravity.CENTER
            positiveListener = null
            negativeListener = null
        }
        dialog.show(supportFragmentManager, "discard_changes")
    }

    /**
     * Looks up the children in the order list, refresh, toolbar, and missingId always holds the ID
     * being looked up, so the exception names the first view not found. The root is cast to
     * LinearLayout, so a layout with any other root type throws ClassCastException instead.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_withdraw_method_list, null, false)
        var missingId = R.id.rvWithdrawMethod
        val list = ViewFinder.findChildView(R.id.rvWithdrawMethod, view) as RecyclerView?
        if (list != null) {
            missingId = R.id.swipeRefresh
            val refresh = ViewFinder.findChildView(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
            if (refresh != null) {
                missingId = R.id.toolbar
                val toolbar = ViewFinder.findChildView(R.id.toolbar, view) as CustomToolbarTextAlign?
                if (toolbar != null) {
                    return RefreshListBinding(view as LinearLayout, list, refresh, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.onMethodClick = MethodSelectedLambda(this)

        // Assumes binding is set once super.onCreate returns and that it is the RefreshListBinding
        // built by inflateBinding.
        val viewBinding = binding!! as RefreshListBinding
        viewBinding.list.adapter = adapter
        viewBinding.toolbar.setNavBackListener(WithdrawClickListener(this, 3))
        viewBinding.refresh.setOnRefreshListener(WithdrawMethodListCallbacks(this))

        // Both loads start before the observer is attached; LiveData hands an active observer its
        // latest value, so a state set in between still reaches StateObserver.
        viewModel.fetchMethods()
        WithdrawAccountStore.fetchLimits(this)

        viewModel.state.observe(this, Observer(StateObserver(this)))
    }


    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
        const val INDEX = 0
    }
}
