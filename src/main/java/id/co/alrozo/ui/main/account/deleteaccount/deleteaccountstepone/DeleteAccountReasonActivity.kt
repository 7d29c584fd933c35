/*
 * Runs the first deletion step, where the user picks a reason from a bottom-sheet spinner.
 * onCreate builds the binding by hand, attaches the presenter, wires the click and refresh
 * listeners, asks for reasons and configures the sheet fragment. The presenter answers through the
 * DeleteAccountReasonView callbacks: loaded reasons refill reasonItems, failures show a retry
 * dialog or a toast, and server codes lead to a reload, the email verification step or the
 * confirmation step. The loading, error and server-code callbacks each stop the refresh indicator
 * first. The chosen reason travels as contractToken into the navigation contract built by
 * navigateToConfirmation.
 */
package id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import bindings.RelativeDetailBinding
import com.google.android.material.appbar.AppBarLayout
import contract.DeleteAccountConfirmationNavigationContract
import app.network.TwoOptionCallback
import handlers.ViewClickListener
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet.SpinnerBottomSheet
import id.co.alrozo.models.response.deleteaccount.DeleteAccountReasonModel
import id.co.alrozo.ui.bases.BaseActivity
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree.DeleteAccountConfimationActivity
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountsteptwo.DeleteAccountVerifyEmailActivity
import app.navigation2.NavigationHelper
import reason.DeleteAccountReasonPresenter
import reason.DeleteAccountReasonView
import reason.SpinnerSelectionListener
import app.analytics4.ListenerDispatcher
import app.background.ErrorReporter
import spinner2.SpinnerBottomSheetData
import spinner2.SpinnerBottomSheetItem
import app.util.ClickHandler
import app.util.CommonHelpers
import app.util.ViewFinder

class DeleteAccountReasonActivity : BaseActivity(), DeleteAccountReasonView {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var binding: RelativeDetailBinding
    lateinit var mContext: Context
    lateinit var mDeleteAccountReasonPresenter: DeleteAccountReasonPresenter
    /**
     * This is the backing list for the sheet's items. It is a val that onReasonsLoaded refills in
     * place, so it stays the same list object that onCreate handed to SpinnerBottomSheetData.
     */
    private val reasonItems = ArrayList<SpinnerBottomSheetItem>()
    /**
     * selectedKey, selectedValue and selectedHintValue are null on a fresh create in this class;
     * onCreate reads them to seed the sheet's selected item and the submit button's enabled state.
     */
    var selectedKey : String? = null
    var selectedValue : String? = null
    var selectedHintValue : String? = null
    var contractToken : String? = null

    /**
     * The reason sent with the deletion request: the picked reason, or the text typed for "other".
     * It is [contractToken], which the confirmation step is handed.
     */
    var reason: String
        get() = contractToken.orEmpty()
        set(value) { contractToken = value }

    /** The picked reason's key ("other" opens the sheet's free-text box). */
    val selectedReason: String? get() = selectedKey

    /** The text typed in the sheet for the "other" reason. */
    val otherReason: String? get() = spinnerSheet?.otherInput

    /** The reason sheet, or null while its fragment is absent. */
    fun findReasonSheet(): SpinnerBottomSheet? = spinnerSheet

    /** The presenter that sends the deletion request (the submit button's handler uses it). */
    fun providePresenter(): DeleteAccountReasonPresenter = mDeleteAccountReasonPresenter

    /**
     * The fragment is looked up once, on first access, and lazy caches the result, even a null
     * one. The fragment must therefore be in the layout before anything reads this property.
     */
    private val spinnerSheet: SpinnerBottomSheet? by lazy {
        supportFragmentManager.findFragmentById(R.id.fragmentReason) as SpinnerBottomSheet?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_delete_account_reason, null, false)
        // Fails the same way a generated view binding does when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val negativeButton = ViewFinder.findChildView(R.id.btNegative, view) as Button?
            ?: missingView(R.id.btNegative)
        val positiveButton = ViewFinder.findChildView(R.id.btPositive, view) as Button?
            ?: missingView(R.id.btPositive)
        // The container and the toolbar are only checked for presence; the binding does not keep
        // them.
        if (ViewFinder.findChildView(R.id.container, view) as LinearLayout? == null) {
            missingView(R.id.container)
        }
        val descText = ViewFinder.findChildView(R.id.desc, view) as TextView?
            ?: missingView(R.id.desc)
        val reasonField = ViewFinder.findChildView(R.id.etReason, view) as EditText?
            ?: missingView(R.id.etReason)
        val backImage = ViewFinder.findChildView(R.id.ivArrowBack, view) as ImageView?
            ?: missingView(R.id.ivArrowBack)
        val reasonLayout = ViewFinder.findChildView(R.id.llFragmentReason, view) as LinearLayout?
            ?: missingView(R.id.llFragmentReason)
        val swipeRefresh = ViewFinder.findChildView(R.id.swipeRefresh, view) as CustomSwipeRefreshLayout?
            ?: missingView(R.id.swipeRefresh)
        if (ViewFinder.findChildView(R.id.toolbar, view) as AppBarLayout? == null) {
            missingView(R.id.toolbar)
        }
        val labelReason = ViewFinder.findChildView(R.id.tvLabelReason, view) as TextView?
            ?: missingView(R.id.tvLabelReason)
        val labelTitleReason = ViewFinder.findChildView(R.id.tvLabelTitleReason, view) as TextView?
            ?: missingView(R.id.tvLabelTitleReason)
        binding = RelativeDetailBinding(
            view as RelativeLayout, negativeButton, positiveButton, descText, reasonField,
            backImage, reasonLayout, swipeRefresh, labelReason, labelTitleReason
        )
        mContext = this@DeleteAccountReasonActivity
        // The presenter's view is set before loadReasons runs below, so the presenter's callbacks
        // reach this activity.
        mDeleteAccountReasonPresenter = DeleteAccountReasonPresenter(mContext)
        mDeleteAccountReasonPresenter.view = this
        setContentView(binding.rootLayout)

        binding.apply {
            secondButton.setOnClickListener(
                ClickHandler(12, this@DeleteAccountReasonActivity, this)
            )

            refreshLayout.setOnRefreshListener(
                ListenerDispatcher(this@DeleteAccountReasonActivity, 2)
            )

            firstButton.setOnClickListener(
                chatroom.ClickDispatcher(this@DeleteAccountReasonActivity, 25)
            )

            imageView.setOnClickListener(
                ViewClickListener(
                    this@DeleteAccountReasonActivity,
                    25
                )
            )
            mDeleteAccountReasonPresenter.loadReasons()
        }

        // selectedKey is still null here on a fresh create, so the submit button starts disabled.
        binding.secondButton.isEnabled = !selectedKey.isNullOrEmpty()
        binding.secondText.text = resources.getString(R.string.label_title_new_delete_account)
        binding.contentLayout.visibility = View.VISIBLE
        binding.inputField.visibility = View.GONE
        binding.firstText.visibility = View.GONE
        // This whole block is skipped when the reason fragment is absent, which leaves the sheet
        // unconfigured.
        spinnerSheet?.let {
            it.spinnerData = SpinnerBottomSheetData(
                it.resources.getString(R.string.delete_account_step_one_dialog_reason_title),
                reasonItems
            )
            val spinnerBottomSheetTitle =
                it.resources.getString(R.string.delete_account_step_one_reason_label)
            it.setTitleText(spinnerBottomSheetTitle)
            it.maxLength = 1
            it.minLength = 1
            it.setSelectedItem(SpinnerBottomSheetItem(selectedKey, selectedValue, selectedHintValue))
            val spinnerBottomSheetHintValue =
                it.resources.getString(R.string.delete_account_step_one_reason_hint)
            it.setHint(1, spinnerBottomSheetHintValue)
            val spinnerBottomSheetFreeBoxHintValue =
                it.resources.getString(R.string.delete_account_step_one_reason_hint_free_box)
            it.setHint(2, spinnerBottomSheetFreeBoxHintValue)
            it.listener = SpinnerSelectionListener(this, it)
        }

        // This runs only when selectedValue is already non-null; it applies the spinner text and
        // the selected item again.
        selectedValue?.let {
            spinnerSheet?.setSpinnerText(it)
            spinnerSheet?.setSelectedItem(SpinnerBottomSheetItem(selectedKey, selectedValue,selectedHintValue))

        }
        binding.inputField.visibility = View.GONE
        binding.firstText.visibility = View.GONE

    }

    /**
     * Fills the sheet's items from the server reply. A null or empty list leaves reasonItems
     * unchanged and shows the retry dialog instead.
     */
    override fun onReasonsLoaded(title: String?, reasons: List<DeleteAccountReasonModel?>?) {
        binding.refreshLayout.isRefreshing = false
        // From API 24 (N) onward the title goes through a helper; older versions use the
        // one-argument Html.fromHtml, which is deprecated from N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleText.text = com.pritanor.android.smartechpush.notification.c_2.c(title)
        } else {
            @Suppress("deprecation")
            binding.titleText.text = Html.fromHtml(title)
        }

        if (!reasons.isNullOrEmpty()) {
            // A null entry still yields an item, with a null key and value, so the item count
            // matches the reply: three reasons with one null give three items.
            val items = reasons.map {
                SpinnerBottomSheetItem(it?.key, it?.value)
            }
            // Clearing and then adding keeps the same list object and drops the items of any
            // earlier load, so a retry does not duplicate entries.
            reasonItems.clear()
            reasonItems.addAll(items)
        } else {
            showFailedLoadDialog()
        }
    }

    /**
     * The message is not shown here; the user gets the same retry-or-close dialog as for an empty
     * list.
     */
    override fun onLoadFailed(message: String) {
        binding.refreshLayout.isRefreshing = false
        showFailedLoadDialog()
    }

    /**
     * Unlike onLoadFailed, this only shows the message as a long toast and offers no retry.
     */
    override fun onError(message: String) {
        binding.refreshLayout.isRefreshing = false
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun showFailedLoadDialog() {
        // Passes a retry action that calls loadReasons again and a close action that finishes this
        // activity.
        CommonHelpers.showFailedLoadPageDialog(
            mContext,
            supportFragmentManager,
            { mDeleteAccountReasonPresenter.loadReasons() },
            { finish() })
    }

    override fun onServerCode(code: String) {
        binding.refreshLayout.isRefreshing = false
        // Routes on a code string: "0" reloads the reasons, and "1" and "2" replace this screen
        // with the email verification step or the confirmation step. Any other value is only
        // reported, and the user stays on this screen.
        when (code) {
            "0" -> {
                mDeleteAccountReasonPresenter.loadReasons()
            }
            "1" -> {
                startActivity(Intent(mContext, DeleteAccountVerifyEmailActivity::class.java))
                finish()
            }
            "2" -> {
                startActivity(Intent(mContext, DeleteAccountConfimationActivity::class.java))
                finish()
            }
            else -> {
                ErrorReporter.report(
                    this,
                    "delete_account",
                    code,
                    "server's data issue"
                )
            }
        }
    }

    // Either asks the user to confirm first or goes straight to the confirmation step
    override fun onReasonSubmitted(showPopup: Boolean) {
        // In the dialog, the positive choice ends this screen with RESULT_OK and goes no further.
        // Only the negative choice continues to confirmation.
        if (showPopup) {
            helper.showTwoOptionsDialog(
                mContext.resources.getString(R.string.delete_account_stepone_popup_title), mContext.resources.getString(R.string.delete_account_stepone_popup_desc),
                mContext.resources.getString(R.string.delete_account_stepone_popup_button_positive), mContext.resources.getString(R.string.delete_account_stepone_popup_button_negative),
                object : TwoOptionCallback{
                    override fun onPositive() {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    override fun onNegative() {
                        navigateToConfirmation()
                    }

                }
            )
        } else {
            navigateToConfirmation()
        }
    }

    fun navigateToConfirmation() {
        // finish() only marks this activity to close, so the lines after it still run and start
        // the confirmation destination.
        finish()
        // Carries contractToken, the value behind the reason property, which is null if nothing
        // has set it; the first argument is always true.
        val contract = DeleteAccountConfirmationNavigationContract(
            true, contractToken
        )
        // The contract supplies the destination class and is serialised to JSON as the navigation
        // model; the last argument is null.
        NavigationHelper.navigateWithModel(mContext, contract.getDestinationClass(false),contract.toJSON(),null)
    }
}
