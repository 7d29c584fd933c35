/*
 * Shows the deposit payment-method list and keeps it current by reloading through the view model
 * on create, on swipe and when certain launched screens return. Observers built around this
 * activity receive the method list and deposit state from LiveData and push them into the views;
 * setPendingCount drives the pending-payment badge. The selected method is carried across
 * recreation by writing it to the instance-state Bundle and reading it back into the view model.
 * The view binding is built by hand, checking each required child view in turn and throwing if one
 * is absent.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.method_list

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.deposit.methodlist.DepositMethodListViewModel
import app.deposit.methodlist.DepositStateObserver
import app.deposit.methodlist.OpenPendingListClick
import app.deposit.methodlist.PaymentMethodsObserver
import app.deposit.methodlist.ShowConfirmDialogAction
import app.dca.model.DepositMethodDetailModel
import app.main2.BaseActivity2
import app.navigation2.NavigationHelper
import app.ui.binding2.PaymentMethodsBinding
import app.util.findChildViewById
import util.resolveThemeAttr
import app.util.setSafeClickListener
import app.viewmodel3.ViewModelFactory
import contract.CoinDetailNavigationContract
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign.ToolbarMenuModel
import id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod.CustomPaymentMethods
import id.co.alrozo.wallet_idr.R as WalletIdrR
import preferences.UserPreferences
import database2.PrefsHelper

class DepositMethodListActivity : BaseActivity2<PaymentMethodsBinding>() {

    /**
     * Created lazily on first access and kept across configuration changes, so a reload started
     * before rotation still delivers to the new activity's observers.
     */
    val viewModel: DepositMethodListViewModel by viewModels { ViewModelFactory.getInstance(context!!) }

    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun parseHtml(
            activity: DepositMethodListActivity,
            html: String,
        ): Spanned =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
    }

    override fun getScreenName(): String = "deposit"

    /**
     * Launchers are registered as property initializers, during construction, because registration
     * has to happen before the activity reaches STARTED. This one reloads only on RESULT_OK, so a
     * cancelled screen leaves the current list as is.
     */
    val methodResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.loadPaymentMethods()
            }
        }
    @JvmField
    val refreshResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding.swipeRefresh.isRefreshing = true
                viewModel.loadPaymentMethods()
            }
        }
    /**
     * No result-code check here: returning from the pending list by any means, back included,
     * shows the spinner and reloads the list.
     */
    val pendingResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadPaymentMethods()
    }

    /** The binding web view's result: a "success" binding opens the nominal input. */
    val webViewResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        app.dca.dashboard.ActivityResultHandler(this, 3)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar menu is only set up when context is non-null. The first item takes its icon
        // from the current theme and opens coin detail; the second shows the confirmation dialog.
        if (context != null) {
            binding.toolbar.apply {
                setToolbarMenu(
                    arrayListOf<ToolbarMenuModel>().apply {
                        add(
                            ToolbarMenuModel(
                                resolveThemeAttr(R.attr.icon_threedots_menu, this@DepositMethodListActivity).resourceId,
                                { navigateToCoinDetail() },
                            ),
                        )
                        add(ToolbarMenuModel(WalletIdrR.drawable.ic_tw_confirmation_blue, ShowConfirmDialogAction(this@DepositMethodListActivity)))
                    },
                )
            }
        }

        // Routing back through the dispatcher lets any registered back callbacks run before the
        // activity finishes.
        binding.toolbar.setNavBackListener { onBackPressedDispatcher.onBackPressed() }

        binding.clPaymentPending.setSafeClickListener { openPendingList() }
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = true
            viewModel.loadPaymentMethods()
        }
        // The first load starts before the observers are attached; LiveData hands its latest value
        // to a newly active observer, so an early result is not lost.
        viewModel.loadPaymentMethods()

        // The list is rebuilt and the pending count set by PaymentMethodsObserver; the binding
        // state goes to DepositStateObserver.
        val paymentMethodsObserver = PaymentMethodsObserver(this)
        // Observing with this activity as lifecycle owner stops delivery once it is destroyed.
        viewModel.paymentMethodsLive.observe(this) { paymentMethodsObserver(it) }

        val depositStateObserver = DepositStateObserver(this)
        viewModel.depositStateLive.observe(this) { depositStateObserver(it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // On API 33 and above the typed getSerializable is used. Below that, the as? cast turns a
        // value of another type into null. A missing key also gives null, which clears the view
        // model's selection.
        val selectedMethod: DepositMethodDetailModel?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            selectedMethod =
                savedInstanceState.getSerializable(KEY_SELECTED_PAYMENT_METHOD, DepositMethodDetailModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            selectedMethod = savedInstanceState.getSerializable(KEY_SELECTED_PAYMENT_METHOD) as? DepositMethodDetailModel
        }
        viewModel.selectedMethod = selectedMethod
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null selection is stored as null under the key, so after restore the selection is
        // cleared.
        outState.putSerializable(KEY_SELECTED_PAYMENT_METHOD, viewModel.selectedMethod)
    }

    private fun navigateToCoinDetail() {
        val contract =
            CoinDetailNavigationContract(
                type = "2",
            )
        // Any exception while reading the stored settings leaves settings null, which leads to
        // mode 0 below.
        var settings: UserPreferences? = null
        try {
            settings =
                PrefsHelper.Reader().getObject(
                    this,
                    UserPreferences::class.java,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                    "additional_data",
                )
        } catch (e: Exception) {
        }
        // A stored mode of 1 selects the alternative destination screen
        val mode =
            if (settings != null) {
                try {
                    // A null mode counts as 0, the default destination.
                    settings.liteProMode ?: 0
                } catch (e: Exception) {
                    0
                }
            } else {
                0
            }
        // For example, liteProMode 1 passes true to getDestinationClass; 0, 2 or null passes
        // false. The contract's JSON travels with the navigation call, along with the new-task
        // flag.
        NavigationHelper.navigateWithModel(
            this,
            contract.getDestinationClass(mode == 1),
            contract.toJSON(),
            Intent.FLAG_ACTIVITY_NEW_TASK,
        )
    }

    private fun openPendingList() {
        // The pending row view itself is passed as the clicked view.
        OpenPendingListClick(this).invoke(binding.clPaymentPending)
    }

    /**
     * For example, count 3 shows "3". A count of 0 or less sets the badge to GONE, so it takes no
     * layout space instead of showing a zero.
     */
    fun setPendingCount(count: Int) {
        if (count > 0) {
            binding.tvCountPendingPayment.text = count.toString()
            binding.tvCountPendingPayment.visibility = View.VISIBLE
        } else {
            binding.tvCountPendingPayment.visibility = View.GONE
        }
    }

    /**
     * Inflates with no parent and without attaching, then checks the required IDs in a fixed
     * order. missingId is updated before each check, so the error names the first view that is
     * absent. ivPaymentPending, ivPaymentPendingDetail, llContent and svContent are checked but
     * are not kept in the binding.
     */
    override fun inflateBinding(): PaymentMethodsBinding {
        val view = layoutInflater.inflate(WalletIdrR.layout.activity_deposit_method, null, false)
        var missingId = WalletIdrR.id.clPaymentPending
        val clPaymentPending = findChildViewById(WalletIdrR.id.clPaymentPending, view) as ConstraintLayout?
        if (clPaymentPending != null) {
            // The layout root is cast directly to LinearLayout, so a root of another type fails
            // here with a ClassCastException.
            val root = view as LinearLayout
            missingId = WalletIdrR.id.cpPaymentMethod
            val paymentMethods = findChildViewById(WalletIdrR.id.cpPaymentMethod, view) as CustomPaymentMethods?
            if (paymentMethods != null) {
                missingId = WalletIdrR.id.ivPaymentPending
                if ((findChildViewById(WalletIdrR.id.ivPaymentPending, view) as ImageView?) != null) {
                    missingId = WalletIdrR.id.ivPaymentPendingDetail
                    if ((findChildViewById(WalletIdrR.id.ivPaymentPendingDetail, view) as ImageView?) != null) {
                        missingId = WalletIdrR.id.llContent
                        if ((findChildViewById(WalletIdrR.id.llContent, view) as LinearLayout?) != null) {
                            missingId = WalletIdrR.id.svContent
                            if ((findChildViewById(WalletIdrR.id.svContent, view) as ScrollView?) != null) {
                                missingId = WalletIdrR.id.swipeRefresh
                                val swipeRefresh =
                                    findChildViewById(WalletIdrR.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
                                if (swipeRefresh != null) {
                                    missingId = WalletIdrR.id.toolbar
                                    val toolbar =
                                        findChildViewById(WalletIdrR.id.toolbar, view) as CustomToolbarTextAlign?
                                    if (toolbar != null) {
                                        missingId = WalletIdrR.id.tvCountPendingPayment
                                        val tvCountPendingPayment =
                                            findChildViewById(WalletIdrR.id.tvCountPendingPayment, view) as TextView?
                                        if (tvCountPendingPayment != null) {
                                            return PaymentMethodsBinding(
                                                root,
                                                clPaymentPending,
                                                paymentMethods,
                                                swipeRefresh,
                                                toolbar,
                                                tvCountPendingPayment,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if swipeRefresh is absent every earlier check has passed, so missingId
        // holds the swipeRefresh ID and the message gives its full resource name in
        // package:type/entry form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/**
 * Shared by save and restore. Both must use the same string, or the selection is lost on
 * recreation.
 */
private const val KEY_SELECTED_PAYMENT_METHOD = "selected_payment_method"
