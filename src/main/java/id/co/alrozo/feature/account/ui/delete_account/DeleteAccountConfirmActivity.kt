/*
 * Confirms an account deletion. inflateBinding checks that every required view exists and wraps
 * eight of them in a CheckFormBinding. onCreate reads the cached profile and a JSON navigation
 * contract for the deletion reason, fills the input hints, attaches the listeners, wires one of
 * two verification flows, then observes the view model and starts a profile fetch. submitDeletion
 * sends the reason, password, signed data and two-factor fields to the repository. The activity
 * receives DialogInfoEvent from EventBus between onStart and onDestroy.
 */
package id.co.alrozo.feature.account.ui.delete_account

import ui.binding.CheckFormBinding
import account2.AccountManager
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2
import com.google.gson.Gson
import contract.DeleteAccountConfirmNavigationContract
import account.delete.AgreementAcceptCallback
import account.delete.AgreementCheckClickAction
import account.delete.DeleteAccountBackCallback
import account.delete.DeleteAccountCallbackAdapter
import account.delete.DeleteAccountCheckListener
import account.delete.DeleteAccountStateObserver2
import account.delete.DeleteAccountVerificationCallback
import account.delete.DeleteAccountVerifyClickAction
import account.delete.DeleteAccountViewModel2
import account.delete.DeleteAccountViewModelCallback
import account.delete.DeleteAccountViewModelFactory2
import account.delete.PinConfirmAction
import account.delete.PinSubmitAction
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import eventbus.EventBus
import eventbus.Subscribe
import events.DialogInfoEvent
import account.ui.AccountEventHandler
import account.ui.ActionClickListener
import account.ui.ClickHandler
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationUseCase
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import app.navigation.MainEntryContract
import app.navigation2.NavigationHelper
import org.greenrobot.eventbus.ThreadMode
import user.profile.ProfileResponse
import user.profile.UserProfile
import app.api4.ApiResult
import app.tnc.dialog.DeleteAccountTncDialog
import util.BindingViews
import app.util.CommonHelpers
import util.setSafeClickListener
import androidx.viewbinding.ViewBinding
import java.lang.ref.WeakReference

class DeleteAccountConfirmActivity() : BaseActivity2<ViewBinding>() {
    /**
     * Both use cases are built with the activity at construction, but onCreate gives a handler to
     * only one of them, chosen by NewVerificationUseCase.isEnabled for "delete_account".
     */
    val newVerificationUseCase = NewVerificationUseCase(this, "DELETE_ACCOUNT","delete_account", "DELETE_ACCOUNT")
val verificationUseCase = VerificationUseCase(this,"DELETE_ACCOUNT","delete_account")

    var isAgreed: Boolean = false

    var userInfo: UserProfile? = null
    /**
     * Filled in onCreate from the navigation contract; while it stays null, submitDeletion sends
     * nothing.
     */
    var reason: String? = null
    /**
     * Built on first access, which is in onCreate when its callback is set; it reaches the
     * activity only through a WeakReference.
     */
    val presenter by lazy {
        DeleteAccountTncDialog().apply {
            contextRef = WeakReference(this@DeleteAccountConfirmActivity)
        }
    }
    var placeholder: String = ""
    /**
     * The factory gives the view model an AccountRepositoryImpl built with this activity;
     * viewModels returns the same instance across configuration changes.
     */
    val viewModel: DeleteAccountViewModel2 by viewModels {
        DeleteAccountViewModelFactory2(AccountRepositoryImpl(this))
    }

    /**
     * The layout is inflated with no parent. clBoxButton, tvLabelEmail, tvLabelPhoneNumber and
     * tvTitleDeleteAccountConfirm are only checked for existence and are left out of the binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_delete_account_confirm, null, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.btnDeleteAccountSubmit
        val button = BindingViews.findChildViewById(R.id.btnDeleteAccountSubmit, view) as Button?
        if (button != null) {
            missingId = R.id.cbAgree
            val checkBox = BindingViews.findChildViewById(R.id.cbAgree, view) as CheckBox?
            if (checkBox != null) {
                missingId = R.id.clBoxButton
                if ((BindingViews.findChildViewById(R.id.clBoxButton, view) as ConstraintLayout?) != null) {
                    missingId = R.id.swipeRefresh
                    val refreshLayout =
                        BindingViews.findChildViewById(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
                    if (refreshLayout != null) {
                        missingId = R.id.textEmail
                        val editText1 = BindingViews.findChildViewById(R.id.textEmail, view) as EditText?
                        if (editText1 != null) {
                            missingId = R.id.textPhoneNumber
                            val editText2 = BindingViews.findChildViewById(R.id.textPhoneNumber, view) as EditText?
                            if (editText2 != null) {
                                missingId = R.id.toolbar
                                val toolbar =
                                    BindingViews.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                                if (toolbar != null) {
                                    missingId = R.id.tvLabelEmail
                                    if ((BindingViews.findChildViewById(R.id.tvLabelEmail, view) as TextView?) != null) {
                                        missingId = R.id.tvLabelPhoneNumber
                                        if ((BindingViews.findChildViewById(R.id.tvLabelPhoneNumber, view) as TextView?)
                                            != null
                                        ) {
                                            missingId = R.id.tvTermAndCondition
                                            val textView =
                                                BindingViews.findChildViewById(R.id.tvTermAndCondition, view) as TextView?
                                            if (textView != null) {
                                                missingId = R.id.tvTitleDeleteAccountConfirm
                                                if ((BindingViews.findChildViewById(
                                                        R.id.tvTitleDeleteAccountConfirm,
                                                        view
                                                    ) as TextView?) != null
                                                ) {
                                                    return CheckFormBinding(
                                                        view as ConstraintLayout, button, checkBox, refreshLayout,
                                                        editText1, editText2, toolbar, textView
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
        // missingId still holds the id of the lookup that failed, so the message names the first
        // absent view, turned into its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching the view model creates it before the screen is wired up.
        viewModel
        // If the account manager holds null, userInfo stays null and the email hint is not set.
        userInfo = (AccountManager.getInstance().getValue() as ProfileResponse?)?.profile
        val gson = Gson()
        // The contract travels as JSON under "KEY_NAVIGATION"; Gson returns null for a null
        // string, so a missing extra leaves reason null.
        val json = intent?.extras?.getString("KEY_NAVIGATION")
        val navigationContract = gson.fromJson(
            json,
            DeleteAccountConfirmNavigationContract::class.java
        ) as DeleteAccountConfirmNavigationContract?
        if (navigationContract != null) {
            reason = navigationContract.reason
        }
        // The cast holds because inflateBinding never returns any other binding type.
        val binding = this.binding!! as CheckFormBinding
        userInfo?.email?.let { binding.editText1.setHint(it) }
        // The phone field's hint is "+" followed by the value from
        // CommonHelpers.getPrimaryAddress().
        binding.editText2.setHint("+${CommonHelpers.getPrimaryAddress()}")

        // The checkbox gets both a checked-change listener and a click listener below, each given
        // the binding and this activity.
        binding.checkBox.setOnCheckedChangeListener(DeleteAccountCheckListener(binding,this))

        binding.toolbar.setNavBackListener(ClickHandler(this, 2))
        binding.refreshLayout.setOnRefreshListener(AccountEventHandler(this, 3))
        binding.textView.setOnClickListener(ActionClickListener(this, 4))
        binding.button.setSafeClickListener(DeleteAccountVerifyClickAction(this))
        binding.checkBox.setSafeClickListener(AgreementCheckClickAction(binding,this))

        // Reading presenter here creates the terms dialog, so its accept callback is in place
        // before the dialog can be opened.
        presenter.callback = AgreementAcceptCallback(
            binding,this)

        // Only the flow that is enabled receives a handler; the other use case keeps its defaults.
        if (NewVerificationUseCase.isEnabled(this, "delete_account")) {
            newVerificationUseCase.onVerificationResult = PinConfirmAction(this)
        } else {
            verificationUseCase.onSubmit = PinSubmitAction(this)
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            DeleteAccountBackCallback(this)
        )

        // The observer is tied to this activity's lifecycle and only receives updates while it is
        // at least started.
        viewModel.state.observe(this, DeleteAccountStateObserver2(this))

        // The state is reset to Empty before the fetch, whose result comes back through a callback
        // that holds the view model.
        viewModel.mutableState.value = ApiResult.Empty()
        viewModel.accountRepository.fetchProfile(DeleteAccountViewModelCallback
            (viewModel))

    }

    /**
     * Registration lasts from the first onStart to onDestroy, so events are still delivered while
     * the activity is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event's contents are not read. Any DialogInfoEvent sends the user to the main entry with
     * MainEntryContract(0) as JSON, when a context exists. finishAffinity then runs in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DialogInfoEvent) {
        val navigation = MainEntryContract(0)
        context?.let { it ->
            NavigationHelper.navigateWithModel(
                it,
                navigation.getDestinationClass(true),
                navigation.toJSON(),
                null
            )
        }
        finishAffinity()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when a subscriber that is already registered registers again, and
        // onStart runs on every return to the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The activity is passed in rather than taken from this. When reason is null nothing happens;
     * otherwise the callback's onRequestStart runs before updateData is called.
     */
    fun submitDeletion(
        activity: DeleteAccountConfirmActivity, password: String,
        signedData: String, twoFactorField: Map<String, String>
    ) {

        activity.reason?.let {
            val callback = DeleteAccountVerificationCallback(activity)
            callback.onRequestStart()
            activity.viewModel.accountRepository.updateData(
                it, password, signedData,
                twoFactorField, DeleteAccountCallbackAdapter(callback)
            )
        }
    }


    /**
     * Builds a centered dialog with a title and a start-aligned description. The first button
     * finishes this activity; the second has an empty action.
     */
    fun showCancelDialog() {
        val body = DialogType(
            headerItem = HeaderItem.TITLE,
            headerGravity = 1,
            headerTitle = getString(R.string.delete_account_cancel_title),
            description = TextType(text = getString(R.string.delete_account_cancel_desc), gravity = Gravity.START),
            buttonList = arrayListOf(
                ButtonType(id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small, getString(R.string.delete_account_cancel_return_button)) {
                    finish()
                },
                ButtonType(id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth, getString(R.string.delete_account_cancel_continue_button)) { }
            )
        )
        // Both show and dismiss listeners are cleared, and the dialog is added under an empty tag.
        ActionDialog().apply {
            dialogType = body
            gravity = Gravity.CENTER
            onShowListener = null
            onDismissListener = null
        }.show(supportFragmentManager, "")
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val FLAG_NONE = 0
    }
}
