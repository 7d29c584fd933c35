package id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.analytics4.ListenerDispatcher
import app.navigation2.NavigationHelper
import app.util.ViewFinder
import contract.DeleteAccountConfirmationNavigationContract
import deleteaccount.confirm.DeleteAccountPresenter
import deleteaccount.confirm.DeleteAccountView
import deleteaccount.confirm.NavigateToCompleteAction
import deleteaccount.confirm.PinSubmitAction
import deleteaccount.confirm.PinSubmitCallback
import deleteaccount.confirm.showVerificationFailedDialog
import errors.ErrorItem
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationUseCase
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.models.response.deleteaccount.DeleteAccountResponse
import id.co.alrozo.ui.bases.BaseActivity
import kotlinx.coroutines.launch

/**
 * Last deletion step of the old account flow: the user ticks the agreement, passes verification
 * (biometric when supported for "delete_account", else the PIN / OTP flow), and the delete
 * request is sent with the token that the reason step handed on.
 */
class DeleteAccountConfimationActivity : BaseActivity(), DeleteAccountView {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    val context: Context get() = this

    lateinit var presenter: DeleteAccountPresenter

    /** The token of the reason step (the navigation contract's reason); null sends nothing. */
    var authorization: String? = null

    /** Keeps the failed-verification dialog from stacking. */
    var isFailedDialogShown = false

    val biometricVerification = NewVerificationUseCase(this, "DELETE_ACCOUNT", "delete_account", "DELETE_ACCOUNT")

    val pinVerification = VerificationUseCase(this, "DELETE_ACCOUNT", "delete_account")

    /** Hands a failed attempt's errors to the PIN / OTP flow and retries it. */
    val verificationDelegate = VerificationDelegate(pinVerification)

    private lateinit var submitButton: Button
    private lateinit var agreeBox: CheckBox
    private lateinit var termsText: TextView
    private lateinit var swipeRefresh: CustomSwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_delete_account_confirm, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        submitButton = ViewFinder.findChildViewById(R.id.btnDeleteAccountSubmit, view) as Button?
            ?: missingView(R.id.btnDeleteAccountSubmit)
        agreeBox = ViewFinder.findChildViewById(R.id.cbAgree, view) as CheckBox? ?: missingView(R.id.cbAgree)
        termsText = ViewFinder.findChildViewById(R.id.tvTermAndCondition, view) as TextView?
            ?: missingView(R.id.tvTermAndCondition)
        swipeRefresh = ViewFinder.findChildViewById(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
            ?: missingView(R.id.swipeRefresh)
        setContentView(view)

        presenter = DeleteAccountPresenter(this)
        presenter.view = this
        val contract = NavigationHelper.parseNavigationModel(intent, DeleteAccountConfirmationNavigationContract::class.java)
            as DeleteAccountConfirmationNavigationContract?
        authorization = contract?.reason

        // Whichever flow runs reports here; both send the same delete request.
        biometricVerification.onVerificationResult = PinSubmitAction(this)
        pinVerification.onSubmit = PinSubmitCallback(this)

        submitButton.isEnabled = false
        agreeBox.setOnCheckedChangeListener { _, checked -> submitButton.isEnabled = checked }
        submitButton.setOnClickListener { startVerification() }
        swipeRefresh.setOnRefreshListener(ListenerDispatcher(this, 1))
    }

    /** Biometric when supported for "delete_account", otherwise the PIN. */
    fun startVerification() {
        isFailedDialogShown = false
        if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(this, "delete_account")) {
            biometricVerification.start()
        } else {
            pinVerification.start()
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        swipeRefresh.isRefreshing = false
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showText(text: String) {
        @Suppress("deprecation")
        termsText.text = Html.fromHtml(text)
        termsText.visibility = View.VISIBLE
    }

    override fun showDeleteResult(message: String?, responseData: DeleteAccountResponse?) {
        isFailedDialogShown = false
        lifecycleScope.launch {
            showVerificationFailedDialog(message, null, responseData?.errorType)
        }
    }

    override fun showDeleteComplete() {
        NavigateToCompleteAction(this).invoke()
    }

    /** The PIN / OTP flow's side of a failed verification. */
    class VerificationDelegate(private val useCase: VerificationUseCase) {
        fun submitErrors(errors: ArrayList<ErrorItem>?) {
            useCase.updateMethods(errors?.mapTo(ArrayList()) { app.error.ErrorItem(it.code, it.prefix, it.message) })
        }

        /** A wrong OTP: the first enabled method asks again. */
        fun onOtpError() = useCase.retry()

        /** Any other failure starts again from the PIN. */
        fun onOtherError() = useCase.start()
    }
}
