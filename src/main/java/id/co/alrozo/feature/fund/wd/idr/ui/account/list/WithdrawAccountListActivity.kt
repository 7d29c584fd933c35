/*
 * Shows the withdrawal-account list screen. It inflates the layout by hand and fails on the first
 * required child it cannot find. It then wires the adapter, toolbar, add button, pull-to-refresh
 * and banner close icon to small handler objects built around the activity. Account data reaches
 * the screen through the view model's accounts LiveData, which WithdrawAccountListObserver
 * watches. Each onResume calls WithdrawAccountStore.loadWithdrawAccounts again. Both result
 * launchers are fields, so they are registered while the activity is constructed.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.account.list

import withdraw.account.WithdrawAccountStore.loadWithdrawAccounts
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.HomeScreenBinding
import app.binding.LinearRootBinding
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.ViewModelFactory
import id.co.alrozo.wd_idr.R
import app.main2.BaseActivity2
import util.findChildViewById
import util.setSafeClickListener
import app.withdraw.WithdrawAccountResultListener
import withdraw2.WithdrawAccountClickListener
import app.withdraw3.HideBannerAction
import app.withdraw3.OpenManageAccountsAction
import app.withdraw3.SelectAccountAction
import app.withdraw3.WithdrawAccountListHandler
import app.withdraw3.WithdrawAccountListObserver
import app.withdraw3.WithdrawAccountListViewModel
import withdraw.account.WithdrawAccountStore
import withdraw3.WithdrawClickListener
import app.withdraw4.WithdrawAccountListAdapter

class WithdrawAccountListActivity : BaseActivity2<ViewBinding>() {

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val INDEX = 0
        internal const val DEFAULT_INDEX = 0
    }

    /**
     * Built on first read, which happens in onCreate when it is attached to the RecyclerView.
     */
    val adapter by lazy { WithdrawAccountListAdapter() }
    /**
     * The factory lambda runs only when viewModel is first read, in onCreate's observe call;
     * context!! throws if that property is null at that moment.
     */
    val viewModel: WithdrawAccountListViewModel by viewModels { ViewModelFactory.getFactory(context!!) }
    val accounts = ArrayList<WithdrawAccountModel>()

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which a field
     * initializer guarantees; the listener is given this activity and the value 1.
     */
    val addAccountLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WithdrawAccountResultListener(this, 1)
    )

    /**
     * WithdrawAccountListHandler is also the swipe-refresh listener in onCreate, so one handler
     * type serves both a returning result and a pull gesture.
     */
    val refreshLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WithdrawAccountListHandler(this)
    )

    /**
     * Each child is looked up in a fixed order, and missingId is set just before its lookup. When
     * the chain breaks, missingId names that child: for example, if the toolbar is absent,
     * missingId is R.id.toolbar when control falls through to the throw. The view is inflated with
     * no parent, so the root gets no parent layout params.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_withdraw_account_list, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.btAddAccount
        val button = findChildViewById(R.id.btAddAccount, view) as Button?
        if (button != null) {
            missingId = R.id.clWdAddressInfo
            val infoLayout = findChildViewById(R.id.clWdAddressInfo, view) as ConstraintLayout?
            if (infoLayout != null) {
                missingId = R.id.csrlAccountList
                val refreshLayout = findChildViewById(R.id.csrlAccountList, view) as CustomSwipeRefreshLayout?
                if (refreshLayout != null) {
                    missingId = R.id.ivCloseInformation
                    val closeImage = findChildViewById(R.id.ivCloseInformation, view) as ImageView?
                    if (closeImage != null) {
                        missingId = R.id.ivInfo
                        // ivInfo, svContent and R.id.view must exist, but no reference to them is
                        // kept in the binding.
                        if ((findChildViewById(R.id.ivInfo, view) as ImageView?) != null) {
                            missingId = R.id.llEmptyList
                            val emptyView = findChildViewById<android.view.View>(R.id.llEmptyList, view)
                            if (emptyView != null) {
                                // The cast throws ClassCastException if llEmptyList is not a
                                // LinearLayout.
                                val emptyListBinding = LinearRootBinding(emptyView as LinearLayout)
                                missingId = R.id.rvWithdrawAccount
                                val recyclerView = findChildViewById(R.id.rvWithdrawAccount, view) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = R.id.svContent
                                    if ((findChildViewById(R.id.svContent, view) as ScrollView?) != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                                        if (toolbar != null) {
                                            missingId = R.id.tvWdAddressInfo
                                            val infoText = findChildViewById(R.id.tvWdAddressInfo, view) as TextView?
                                            if (infoText != null) {
                                                missingId = R.id.view
                                                if (findChildViewById<android.view.View>(R.id.view, view) != null) {
                                                    return HomeScreenBinding(
                                                        view as ConstraintLayout,
                                                        button,
                                                        infoLayout,
                                                        refreshLayout,
                                                        closeImage,
                                                        emptyListBinding,
                                                        recyclerView,
                                                        toolbar,
                                                        infoText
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
            }
        }
        // getResourceName yields the package:type/entry form, so the message names the layout
        // child exactly.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding!! is read only after super.onCreate returns; the HomeScreenBinding cast matches
        // what inflateBinding produces.
        super.onCreate(savedInstanceState)
        (binding!! as HomeScreenBinding).list.adapter = adapter

        adapter.onAccountClick = SelectAccountAction(this)
        // Observation is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.accounts.observe(this, WithdrawAccountListObserver(this))

        // The toolbar menu gets one entry, an edit icon, whose action receives the activity.
        val menuList = ArrayList<CustomToolbarTextAlign.ToolbarMenuModel>()
        menuList.add(
            CustomToolbarTextAlign.ToolbarMenuModel(
                id.co.alrozo.R.drawable.ic_general_edit,
                OpenManageAccountsAction(this)
            )
        )
        (binding!! as HomeScreenBinding).toolbar.setToolbarMenu(menuList)

        with(binding!! as HomeScreenBinding) {
            // Inside with, plain this is the binding, so this@WithdrawAccountListActivity is
            // needed to pass the activity.
            toolbar.setNavBackListener(WithdrawClickListener(this@WithdrawAccountListActivity, 0))

            button.setOnClickListener(WithdrawAccountClickListener(this@WithdrawAccountListActivity, 2))

            refresh.setOnRefreshListener(WithdrawAccountListHandler(this@WithdrawAccountListActivity))

            // Here this is the HomeScreenBinding receiver of with, not the activity, so
            // HideBannerAction gets the binding.
            ivCloseInformation.setSafeClickListener(HideBannerAction(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so the list reloads
        // each time the screen comes back to the foreground.
        WithdrawAccountStore.loadWithdrawAccounts(this)
    }
}
