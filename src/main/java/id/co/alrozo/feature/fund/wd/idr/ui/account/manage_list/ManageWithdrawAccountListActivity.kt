/*
 * Shows a withdrawal-account list for management, with an empty placeholder. The accounts field is
 * filled from the intent extra KEY_LIST_ACCOUNT on a fresh start, or from saved_list_account after
 * recreation. It is then handed to the adapter and written back to the bundle in
 * onSaveInstanceState. Row clicks go to ShowDeleteDialogAction, and view model state changes go to
 * PrimaryAccountChangeHandler; both are built around this activity.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.account.manage_list

import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.LinearRootBinding
import app.binding.ListWithToolbarBinding
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.ViewModelFactory
import id.co.alrozo.wd_idr.R
import app.main2.BaseActivity2
import util.findChildViewById
import withdraw2.WithdrawAccountClickListener
import app.withdraw2.WithdrawResultHandler
import app.withdraw4.WithdrawAccountAdapter
import gs.WithdrawAccountListViewModel as ManageWithdrawAccountListViewModel
import gs.PrimaryAccountChangeHandler
import gs.ShowDeleteDialogAction

class ManageWithdrawAccountListActivity : BaseActivity2<ViewBinding>() {

    companion object {
        internal const val DEFAULT_INDEX = 0
    }

    val adapter by lazy { WithdrawAccountAdapter() }
    val viewModel: ManageWithdrawAccountListViewModel by viewModels { ViewModelFactory.getFactory(context!!) }
    var accounts = mutableListOf<WithdrawAccountModel>()
    var selectedAccount: WithdrawAccountModel? = null

    private val refreshLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WithdrawResultHandler(this, 1)
    )

    /**
     * Lookup order is llEmptyList, rvWithdrawAccount, then toolbar. If llEmptyList is missing,
     * missingId keeps its initial value, so the error names it.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_manage_withdraw_account_list, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.llEmptyList
        val emptyView = findChildViewById<android.view.View>(R.id.llEmptyList, view)
        if (emptyView != null) {
            val header = LinearRootBinding(emptyView as LinearLayout)
            val recyclerView = findChildViewById(R.id.rvWithdrawAccount, view) as RecyclerView?
            if (recyclerView != null) {
                val toolbar = findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                if (toolbar != null) {
                    return ListWithToolbarBinding(view as ConstraintLayout, header, recyclerView, toolbar)
                }
                missingId = R.id.toolbar
            } else {
                missingId = R.id.rvWithdrawAccount
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 (API 33) and later use the typed overloads. If the key is absent, the null
        // result fails the cast to the non-null MutableList and onCreate throws.
        accounts = if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableArrayListExtra(
                    "KEY_LIST_ACCOUNT",
                    WithdrawAccountModel::class.java
                ) as MutableList<WithdrawAccountModel>
            } else {
                intent.getParcelableArrayListExtra<WithdrawAccountModel>(
                    "KEY_LIST_ACCOUNT"
                ) as MutableList<WithdrawAccountModel>
            }
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelableArrayList(
                    "saved_list_account",
                    WithdrawAccountModel::class.java
                ) as MutableList<WithdrawAccountModel>
            } else {
                savedInstanceState.getParcelableArrayList<WithdrawAccountModel>(
                    "saved_list_account"
                ) as MutableList<WithdrawAccountModel>
            }
        }

        // Runs after accounts is set, so the placeholder reflects the list just loaded.
        updateEmptyState()
        // The adapter receives the same list object that the accounts field holds.
        adapter.submitList(accounts)
        (binding!! as ListWithToolbarBinding).list.adapter = adapter

        adapter.onAccountClick = ShowDeleteDialogAction(this)
        (binding!! as ListWithToolbarBinding).toolbar.setNavBackListener(WithdrawAccountClickListener(this, 3))

        // The handler is wrapped in an Observer so that state changes are delivered only while the
        // activity's lifecycle is active.
        viewModel.state.observe(this, androidx.lifecycle.Observer(PrimaryAccountChangeHandler(this)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The saved bundle holds its own ArrayList built from accounts, so clearing here does not
        // empty it.
        accounts.clear()
    }

    /**
     * Exactly one of the list and the placeholder is visible: an empty list hides the RecyclerView
     * and shows the placeholder, and any other size does the reverse.
     */
    fun updateEmptyState() {
        if (accounts.isEmpty()) {
            with(binding!! as ListWithToolbarBinding) {
                list.isGone = true
                header.root.isVisible = true
            }
        } else {
            with(binding!! as ListWithToolbarBinding) {
                list.isVisible = true
                header.root.isGone = true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // putParcelableArrayList needs an ArrayList, so the MutableList is copied into a new
            // one under the key that onCreate reads back.
            putParcelableArrayList(
                "saved_list_account",
                ArrayList<WithdrawAccountModel>(accounts)
            )
        }
    }
}
