/*
 * Drives a deposit confirmation screen: it builds a view binding by looking up every required
 * view, reads the deposit id, logo, method name, info card, optional earlier confirmation detail
 * and expiry time from the launching intent, and fills the screen from them. The expiry arrives in
 * seconds and sets both a countdown and the two transfer dates offered to the user: one day before
 * expiry, and the expiry itself. When a confirmation detail is passed, the inputs are shown
 * read-only with its values. The three filled flags, the chosen date, the draft model and the
 * uploaded file are saved in onSaveInstanceState and restored in onCreate.
 * updateConfirmButtonState then enables the confirm button only when all three flags are true.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import app.ui.binding2.ConfirmationLayoutBinding
import app.api4.GeneralModel2
import datetime.DateFormatter
import app.deposit2.AmountTextWatcher
import app.deposit2.ConfirmClickListener
import app.deposit2.ContactUsClickListener
import app.deposit2.DateFieldClickHandler
import app.deposit2.DepositInfoClickListener
import app.deposit2.InputWatcher
import app.deposit2.PaymentTimeoutTimer
import app.deposit2.ResultViewModel
import app.deposit2.StateObserver
import app.deposit2.SubmitClickListener
import app.viewmodel3.ViewModelFactory
import app.filepick.FilePickCallback
import app.filepick.MediaPickerHelper
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.wallet_idr.ui.component.depositinfo.DepositInfoAccount
import id.co.alrozo.wallet_idr.R
import app.glide2.PictureLoader
import app.dca.model.DepositConfirmDetail
import app.dca.model.DepositConfirmationModel
import app.dca.model.Info
import toast.ToastHelper
import app.util.ImageFileHelper
import app.util.ViewFinder
import util.setSafeClickListener
import java.io.File
import java.util.Date

/**
 * Holds the form state that onSaveInstanceState writes and onCreate reads back after recreation.
 */
class DepositConfirmationActivity : BaseActivity2<ViewBinding>() {

    /**
     * Key of the chosen transfer date. It starts equal to FIRST_DATE and is restored from
     * KEY_DATE_SELECTED_STR, falling back to FIRST_DATE.
     */
    var selectedDate: String = "first_date"
    /**
     * Draft built in onCreate from the intent. On restore it is replaced by the saved copy, which
     * is null if the bundle lacks it.
     */
    var depositConfirmation: DepositConfirmationModel? = null
    /**
     * Kept so onDestroy can cancel the countdown started in onCreate.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * These three flags together gate the confirm button in updateConfirmButtonState. In this
     * class receiptFilled is set by the picker callback and by restore, while the other two are
     * only restored and read.
     */
    var receiptFilled = false
    var accountNameFilled = false
    var accountNumberFilled = false
    /**
     * Display text of the chosen date, put back onto tvValueDate on restore. KEY_DATE_SELECTED
     * holds this label, while selectedDate holds the option key.
     */
    var selectedDateLabel: String? = null
    /**
     * The path comes from the file helper and the name from the picked file. Both survive
     * recreation, and the name is shown again only if the path still exists.
     */
    var uploadedFilePath: String? = null
    var uploadedFileName: String? = null

    /**
     * Created through ViewModelFactory and scoped to this activity, so it outlives configuration
     * changes. Its resultView is observed at the end of onCreate.
     */
    val viewModel: ResultViewModel by viewModels {
        ViewModelFactory.create(this)
    }

    /**
     * A picked file goes through ImageFileHelper.prepareFile. On success the screen records the
     * resulting path, shows the file name, relabels the upload action as edit and re-evaluates the
     * confirm button. Any failure is shown as a toast.
     */
    val mediaPicker = MediaPickerHelper(this, object : FilePickCallback {
        override fun onFileReady(file: File) {
            val absolutePath = file.absolutePath
            // The name is the text after the last slash, so /a/b/receipt.jpg gives receipt.jpg.
            // With no slash, lastIndexOf returns -1 and the whole path is kept.
            val fileName = absolutePath.substring(absolutePath.lastIndexOf("/") + 1)
            ImageFileHelper().prepareFile(
                this@DepositConfirmationActivity,
                absolutePath,
                3000,
                object : ImageFileHelper.Callback {
                    override fun onResult(message: String, info: String?, path: String?, success: Boolean) {
                        if (success) {
                            // The path handed back by the helper is stored rather than
                            // absolutePath, while the displayed name comes from the picked file.
                            uploadedFilePath = path
                            uploadedFileName = fileName
                            (binding as ConfirmationLayoutBinding).etValueReceipt.text = fileName
                            (binding as ConfirmationLayoutBinding).tvUploadReceipt.text = getString(R.string.edit)
                            receiptFilled = true
                            updateConfirmButtonState()
                        } else {
                            ToastHelper.show(this@DepositConfirmationActivity, message, 104)
                        }
                    }

                    override fun onError(message: String?) {
                        activityContext?.let { ToastHelper.show(it, message.orEmpty(), 104) }
                    }
                },
            )
        }

        override fun onError(message: String) {
            activityContext?.let { ToastHelper.show(it, message.orEmpty(), 104) }
        }
    })

    /**
     * Inflates the layout without a parent and checks, in a fixed order, every view the layout
     * must contain, then builds ConfirmationLayoutBinding from the thirteen it keeps. Each lookup
     * casts to a nullable type and leaves run on null, so missingId holds the first absent ID when
     * control falls through to the exception. When all views are found, the return inside the
     * inline run exits inflateBinding directly.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_confirmation_deposit, null, false)
        // Tracks the view being looked up so a missing one can be reported by its resource name.
        var missingId = R.id.btPaymentConfirm
        run {
            val btPaymentConfirm = ViewFinder.find(R.id.btPaymentConfirm, view) as Button? ?: return@run
            missingId = R.id.clContent
            // Views looked up here but not kept are still required: if one is absent, inflation is
            // aborted.
            ViewFinder.find(R.id.clContent, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clInfoPayment
            ViewFinder.find(R.id.clInfoPayment, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clInputPayment
            ViewFinder.find(R.id.clInputPayment, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clReceipt
            ViewFinder.find(R.id.clReceipt, view) as ConstraintLayout? ?: return@run
            // The inflated root itself becomes the binding root and must be a ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = R.id.cvInfoPayment
            ViewFinder.find(R.id.cvInfoPayment, view) as CardView? ?: return@run
            missingId = R.id.cvInputPayment
            ViewFinder.find(R.id.cvInputPayment, view) as CardView? ?: return@run
            missingId = R.id.daPrice
            val daPrice = ViewFinder.find(R.id.daPrice, view) as DepositInfoAccount? ?: return@run
            missingId = R.id.etAccountNumber
            val etAccountNumber = ViewFinder.find(R.id.etAccountNumber, view) as EditText? ?: return@run
            missingId = R.id.etSenderName
            val etSenderName = ViewFinder.find(R.id.etSenderName, view) as EditText? ?: return@run
            missingId = R.id.etValueReceipt
            val etValueReceipt = ViewFinder.find(R.id.etValueReceipt, view) as TextView? ?: return@run
            missingId = R.id.ivAttentionSenderName
            ViewFinder.find(R.id.ivAttentionSenderName, view) as ImageView? ?: return@run
            missingId = R.id.ivDateArrow
            ViewFinder.find(R.id.ivDateArrow, view) as ImageView? ?: return@run
            missingId = R.id.ivHelpArrow
            ViewFinder.find(R.id.ivHelpArrow, view) as ImageView? ?: return@run
            missingId = R.id.ivLogo
            val ivLogo = ViewFinder.find(R.id.ivLogo, view) as ImageView? ?: return@run
            missingId = R.id.svRoot
            ViewFinder.find(R.id.svRoot, view) as ScrollView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewFinder.find(R.id.toolbar, view) as CustomToolbarTextAlign? ?: return@run
            missingId = R.id.tvActionHelp
            val tvActionHelp = ViewFinder.find(R.id.tvActionHelp, view) as TextView? ?: return@run
            missingId = R.id.tvDepositMethodName
            val tvDepositMethodName = ViewFinder.find(R.id.tvDepositMethodName, view) as TextView? ?: return@run
            missingId = R.id.tvLabelAccountNumber
            ViewFinder.find(R.id.tvLabelAccountNumber, view) as TextView? ?: return@run
            missingId = R.id.tvLabelDate
            ViewFinder.find(R.id.tvLabelDate, view) as TextView? ?: return@run
            missingId = R.id.tvLabelExpired
            ViewFinder.find(R.id.tvLabelExpired, view) as TextView? ?: return@run
            missingId = R.id.tvLabelHelp
            ViewFinder.find(R.id.tvLabelHelp, view) as TextView? ?: return@run
            missingId = R.id.tvLabelReceipt
            ViewFinder.find(R.id.tvLabelReceipt, view) as TextView? ?: return@run
            missingId = R.id.tvLabelSenderAccount
            ViewFinder.find(R.id.tvLabelSenderAccount, view) as TextView? ?: return@run
            missingId = R.id.tvMaxFileInfo
            ViewFinder.find(R.id.tvMaxFileInfo, view) as TextView? ?: return@run
            missingId = R.id.tvUploadReceipt
            val tvUploadReceipt = ViewFinder.find(R.id.tvUploadReceipt, view) as TextView? ?: return@run
            missingId = R.id.tvValueDate
            val tvValueDate = ViewFinder.find(R.id.tvValueDate, view) as TextView? ?: return@run
            missingId = R.id.tvValueExpired
            val tvValueExpired = ViewFinder.find(R.id.tvValueExpired, view) as TextView? ?: return@run
            missingId = R.id.tvWarningNoteSenderName
            ViewFinder.find(R.id.tvWarningNoteSenderName, view) as TextView? ?: return@run
            return ConfirmationLayoutBinding(
                root,
                btPaymentConfirm,
                daPrice,
                etAccountNumber,
                etSenderName,
                etValueReceipt,
                ivLogo,
                toolbar,
                tvActionHelp,
                tvDepositMethodName,
                tvUploadReceipt,
                tvValueDate,
                tvValueExpired,
            )
        }
        // Reached only when a lookup returned null. getResourceName turns the ID into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Wires the listeners, fills the screen from the intent extras and starts the countdown. Saved
     * state is applied after that, so restored values override the intent-derived ones, and
     * observing the view model comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is the object inflateBinding returned, so this cast matches what was built
        // there.
        val bd = binding as ConfirmationLayoutBinding
        bd.etSenderName.addTextChangedListener(InputWatcher(this))

        bd.etAccountNumber.addTextChangedListener(AmountTextWatcher(this))
        bd.tvActionHelp.setSafeClickListener(
            ContactUsClickListener(this),
        )

        bd.toolbar.setNavBackListener {
            onBackPressedDispatcher.onBackPressed()
        }
        bd.tvUploadReceipt.setSafeClickListener(
            ConfirmClickListener(this),
        )
        bd.btPaymentConfirm.setSafeClickListener(
            SubmitClickListener(this, bd),
        )
        val idDeposit = intent.getStringExtra(EXTRA_DEPOSIT_ID)
        val logoUrl = intent.getStringExtra(EXTRA_DEPOSIT_LOGO)
        val methodName = intent.getStringExtra(EXTRA_DEPOSIT_METHOD)

        // On API 33 and later the typed overload is used. Earlier versions use the untyped call
        // with a safe cast, so a value of the wrong type yields null instead of throwing.
        val dep = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_DEPOSIT_INFO, Info::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_DEPOSIT_INFO) as? Info
        }

        val confirmDetail =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_CONFIRM_DETAIL, DepositConfirmDetail::class.java)
            } else {
                intent.getSerializableExtra(EXTRA_CONFIRM_DETAIL) as? DepositConfirmDetail
            }

        // The expiry arrives in seconds and is converted to milliseconds, and a missing extra
        // gives 0. For example, 1,000,000 s becomes 1,000,000,000 ms.
        val expiredSeconds = intent.getLongExtra(EXTRA_DEPOSIT_EXPIRED, 0)
        val expired = expiredSeconds * 1000L

        val maxTransferDate = Date(expired)
        // The earliest allowed transfer date is exactly one day (86,400,000 ms) before expiry.
        // Continuing the example, it is 913,600,000 ms, giving 913,600 for minTransferSeconds.
        val minTransferDate = Date(expired - 24 * 60 * 60 * 1000)

        val minTransferSeconds = minTransferDate.time / 1000

        depositConfirmation = DepositConfirmationModel()

        // The deposit id and the default transfer date (the earliest date, in seconds) are set
        // only when the id extra is present.
        idDeposit?.let {
            depositConfirmation?.pendingDepositId = idDeposit
            depositConfirmation?.transferDate = (minTransferDate.time / 1000).toString()
        }

        // Two date choices are handed to DateFieldClickHandler. FIRST_DATE carries the earliest
        // date's seconds and SECOND_DATE the expiry seconds, each with a label in the transfer
        // format.
        val listDate = mutableListOf<GeneralModel2>()
        listDate.add(
            GeneralModel2(
                minTransferSeconds.toString(),
                FIRST_DATE,
                DateFormatter.format(DATE_FORMAT_TRANSFER, minTransferDate),
            ),
        )
        listDate.add(
            GeneralModel2(
                expiredSeconds.toString(),
                SECOND_DATE,
                DateFormatter.format(DATE_FORMAT_TRANSFER, maxTransferDate),
            ),
        )

        // Every step is null-safe, so a missing loader or request builder skips loading the logo.
        PictureLoader.get(this@DepositConfirmationActivity)?.requestBuilder?.load(logoUrl)?.into(bd.ivLogo)

        bd.tvDepositMethodName.text = methodName
        // The expiry label shows day, month, hour and minute.
        bd.tvValueExpired.text = DateFormatter.format(DATE_FORMAT_EXPIRED, Date(expired))

        val hasDetail = confirmDetail != null

        // Copies the passed info card but replaces its warning notes with the unique-code warning
        // string. With no info extra, daPrice stays unbound.
        val newInfo = dep?.let { old ->
            Info(
                infoTitle = old.infoTitle,
                infoName = old.infoName,
                infoValueView = old.infoValueView,
                infoValue = old.infoValue,
                copyMessage = old.copyMessage,
                tooltip = old.tooltip,
                warningNotes = getString(R.string.unique_code_warning),
                viewType = old.viewType,
            )
        }

        if (newInfo != null) {
            bd.daPrice.bind(newInfo, DepositInfoClickListener(this), true)
        }

        bd.tvValueDate.setSafeClickListener(DateFieldClickHandler(this, listDate))

        // A passed confirmation detail makes the screen read-only: the text inputs and the date
        // field are disabled, and the upload action is hidden.
        bd.etSenderName.isEnabled = !hasDetail
        bd.etAccountNumber.isEnabled = !hasDetail
        bd.tvValueDate.isClickable = !hasDetail
        bd.tvUploadReceipt.isClickable = !hasDetail
        bd.tvValueDate.isEnabled = !hasDetail
        bd.tvUploadReceipt.isEnabled = !hasDetail
        bd.tvUploadReceipt.isVisible = !hasDetail

        // The default date label is the earliest transfer date, in the same pattern as
        // DATE_FORMAT_TRANSFER. The detail, and after it any saved label, can replace it.
        bd.tvValueDate.text = DateFormatter.format("dd MMM yyy", Date(minTransferDate.time))

        confirmDetail?.let {
            bd.etSenderName.setText(confirmDetail.accountName)
            bd.etAccountNumber.setText(confirmDetail.accountNumber)
            bd.etValueReceipt.text = confirmDetail.receipt
            // transferDate is read as seconds and must parse as a Long; otherwise toLong throws
            // NumberFormatException.
            bd.tvValueDate.text =
                DateFormatter.format(
                    "dd MMM yyy",
                    Date(confirmDetail.transferDate.toLong() * 1000L),
                )
        }

        // Remaining time to expiry in milliseconds, passed to the timer. With expiry 10,000 ms
        // after now it is 10,000, and it is zero or negative once the deadline has passed.
        val timeLeft = expired - System.currentTimeMillis()

        // CountDownTimer.start returns the timer itself, so the running instance is what gets
        // stored for cancelling.
        countDownTimer = PaymentTimeoutTimer(timeLeft, this).start()

        // Missing booleans read as false and a missing date key falls back to FIRST_DATE. The
        // restored model replaces the one just built from the intent.
        savedInstanceState?.let {
            receiptFilled = it.getBoolean(KEY_RECEIPT)
            accountNameFilled = it.getBoolean(KEY_ACCOUNT_NAME)
            accountNumberFilled = it.getBoolean(KEY_ACCOUNT)
            selectedDate = it.getString(KEY_DATE_SELECTED_STR) ?: FIRST_DATE
            depositConfirmation =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        KEY_FILED_STATE,
                        DepositConfirmationModel::class.java,
                    )
                } else {
                    it.getSerializable(KEY_FILED_STATE) as? DepositConfirmationModel
                }
            uploadedFilePath = it.getString(FILE_UPLOADED)
            uploadedFileName = it.getString(FILE_NAME)
            selectedDateLabel = it.getString(KEY_DATE_SELECTED)

            selectedDateLabel?.let { it ->
                bd.tvValueDate.text = it
            }

            // The receipt name is shown again only if the saved file still exists; otherwise the
            // receipt is marked not filled. Button state is recomputed from the restored flags.
            val file = File(uploadedFilePath ?: "")

            if (file.exists()) {
                bd.etValueReceipt.text = uploadedFileName
            } else {
                receiptFilled = false
            }
            updateConfirmButtonState()
        }

        // Observed with this activity as lifecycle owner, so StateObserver receives values only
        // while the screen is started and is removed on destroy.
        viewModel.resultView.observe(this, Observer(StateObserver(this)))
    }

    /**
     * Cancels the countdown so its callbacks stop once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Writes the same keys that onCreate reads back, with DepositConfirmationModel stored as a
     * Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RECEIPT, receiptFilled)
        outState.putBoolean(KEY_ACCOUNT_NAME, accountNameFilled)
        outState.putBoolean(KEY_ACCOUNT, accountNumberFilled)
        outState.putString(KEY_DATE_SELECTED_STR, selectedDate)
        outState.putString(KEY_DATE_SELECTED, selectedDateLabel)
        outState.putSerializable(KEY_FILED_STATE, depositConfirmation)
        outState.putString(FILE_UPLOADED, uploadedFilePath)
        outState.putString(FILE_NAME, uploadedFileName)
    }

    /**
     * Enabled only when the sender name, account number and receipt flags are all true. Call it
     * after changing any of them.
     */
    fun updateConfirmButtonState() {
        val bd = binding as ConfirmationLayoutBinding
        bd.btPaymentConfirm.isEnabled =
            accountNameFilled && accountNumberFilled && receiptFilled
    }

    /**
     * Extra names must match what the launching code puts in the intent. The KEY_ and FILE_ names
     * pair the writes in onSaveInstanceState with the reads in onCreate.
     */
    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val FLAG_NONE = 0
        private const val EXTRA_DEPOSIT_ID = "deposit_id"
        private const val EXTRA_DEPOSIT_LOGO = "deposit_logo"
        private const val EXTRA_DEPOSIT_METHOD = "deposit_method_name"

        private const val EXTRA_DEPOSIT_INFO = "deposit_info"
        private const val EXTRA_DEPOSIT_EXPIRED = "deposit_expired"

        private const val EXTRA_CONFIRM_DETAIL = "confirm_detail"

        /**
         * Date option keys. The initial value of selectedDate equals FIRST_DATE.
         */
        private const val FIRST_DATE = "first_date"
        private const val SECOND_DATE = "second_date"

        private const val DATE_FORMAT_TRANSFER = "dd MMM yyy"
        private const val DATE_FORMAT_EXPIRED = "dd MMM, HH:mm"

        private const val KEY_RECEIPT = "key_receipt_filled"
        private const val KEY_ACCOUNT_NAME = "key_account_name"
        private const val KEY_ACCOUNT = "key_account_number"
        /**
         * Two date keys: KEY_DATE_SELECTED_STR stores the option key, and KEY_DATE_SELECTED stores
         * the displayed label.
         */
        private const val KEY_DATE_SELECTED_STR = "key_selected_date"
        private const val KEY_DATE_SELECTED = "key_date_selected"
        private const val KEY_FILED_STATE = "key_deposit_confirmation"
        private const val FILE_UPLOADED = "file_uploaded"
        private const val FILE_NAME = "file_name"
    }
}
