/*
 * Shows the delete-account screen: it loads data through DeleteAccountViewModel on creation and
 * enables the delete button only once a reason key is chosen. Button clicks, pull-to-refresh and
 * back navigation go to listener objects that receive this activity. Separate observers given this
 * activity handle the view model's state and result LiveData. The four reason fields survive
 * recreation through the saved-instance bundle. The companion helpers either finish this screen
 * and open the confirmation screen with reasonValue, or show a load-failure dialog offering reload
 * or close.
 */
package id.co.alrozo.feature.account.ui.delete_account

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2 as BaseActivity
import contract.DeleteAccountConfirmNavigationContract
import ui.binding.RefreshBoxBinding
import account.delete.CloseActivityAction
import account.delete.DeleteAccountResultObserver
import account.delete.DeleteAccountStateObserver
import account.delete.DeleteAccountSubmitAction
import account.delete.DeleteAccountViewModel
import account.delete.DeleteAccountViewModelFactory
import account.delete.ReloadAccountAction
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import account.ui.AccountEventHandler
import account.ui.ActionClickListener
import app.navigation2.NavigationHelper
import app.util.CommonHelpers
import app.util.ViewUtils
import util.setSafeClickListener

class DeleteAccountActivity : BaseActivity<RefreshBoxBinding>() {

    /**
     * lazy caches its first result even when it is null, so reading this before the fragment is
     * attached keeps null for the activity's lifetime.
     */
    val spinnerSheet: SpinnerBottomSheet? by lazy {
        supportFragmentManager.findFragmentById(R.id.fragmentDeleteAccountReason) as SpinnerBottomSheet?
    }
    /**
     * The only field that decides whether the delete button is enabled.
     */
    var selectedReasonKey: String? = null
    var selectedReasonValue: String? = null
    var freeBoxReason: String? = null
    /**
     * The value carried to the confirmation screen by navigateToConfirm.
     */
    var reasonValue: String? = null

    val viewModel: DeleteAccountViewModel by viewModels {
        DeleteAccountViewModelFactory(AccountRepositoryImpl(this))
    }

    override fun inflateBinding(): RefreshBoxBinding {
        // Inflated with no parent, so the root is cast to ConstraintLayout for the binding.
        val view = layoutInflater.inflate(R.layout.activity_delete_account, null, false)
        // Fails with the name of the first required view missing from the layout.
        var missingId = R.id.btnDeleteAccount
        val button = ViewUtils.findChildViewById(R.id.btnDeleteAccount, view) as Button?
        if (button != null) {
            missingId = R.id.cbInfo
            val infoBox = ViewUtils.findChildViewById(R.id.cbInfo, view) as CustomBox?
            if (infoBox != null) {
                missingId = R.id.swipeRefresh
                val refreshLayout = ViewUtils.findChildViewById(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
                if (refreshLayout != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewUtils.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                    if (toolbar != null) {
                        return RefreshBoxBinding(view as ConstraintLayout, button, infoBox, refreshLayout, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun updateDeleteButtonEnabled() {
        // Null, empty and whitespace-only keys all leave the button disabled.
        binding.button.isEnabled = !selectedReasonKey.isNullOrBlank()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            button.setSafeClickListener(DeleteAccountSubmitAction(this@DeleteAccountActivity))
            refreshLayout.setOnRefreshListener(AccountEventHandler(this@DeleteAccountActivity, 2))
            toolbar.setNavBackListener(ActionClickListener(this@DeleteAccountActivity, 3))
        }
        viewModel.state.observe(this, androidx.lifecycle.Observer(DeleteAccountStateObserver(this)))
        viewModel.result.observe(this, androidx.lifecycle.Observer(DeleteAccountResultObserver(this)))
        // Called on every onCreate, so a recreated activity requests the data again even though
        // the view model survives.
        viewModel.fetchData()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onRestoreInstanceState runs after onStart, so these values replace whatever onCreate
        // left and the button state is recomputed right after.
        selectedReasonKey = savedInstanceState.getString("selectedReasonKey")
        selectedReasonValue = savedInstanceState.getString("selectedReasonValue")
        freeBoxReason = savedInstanceState.getString("freeBoxReason")
        reasonValue = savedInstanceState.getString("reasonValue")
        updateDeleteButtonEnabled()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onRestoreInstanceState, or the restored fields
        // come back null.
        super.onSaveInstanceState(outState)
        outState.putString("selectedReasonKey", selectedReasonKey)
        outState.putString("selectedReasonValue", selectedReasonValue)
        outState.putString("freeBoxReason", freeBoxReason)
        outState.putString("reasonValue", reasonValue)
    }

    companion object {
        const val DEFAULT_CODE = 0

        fun navigateToConfirm(activity: DeleteAccountActivity) {
            // finish does not end this method, so navigation still runs afterward; when the
            // context is null, the screen is closed without opening the confirmation.
            activity.finish()
            val contract = DeleteAccountConfirmNavigationContract(
                reason = activity.reasonValue
            )
            val ctx = activity.context ?: return
            NavigationHelper.navigateWithModel(
                context = ctx,
                fullClassName = contract.getDestinationClass(false),
                modelJson = contract.toJSON()
            )
        }

        fun showFailedDialog(activity: DeleteAccountActivity) {
            // No dialog is shown when the context is null.
            val ctx = activity.context ?: return
            CommonHelpers.showFailedLoadPageDialog(
                ctx,
                activity.supportFragmentManager,
                ReloadAccountAction(activity),
                CloseActivityAction(activity)
            )
        }
    }
}
