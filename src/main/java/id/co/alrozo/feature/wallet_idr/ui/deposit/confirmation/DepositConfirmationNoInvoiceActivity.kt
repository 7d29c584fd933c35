/*
 * Runs a deposit confirmation form in which the user picks a date, deposit method, bank and
 * transfer method, types an amount, sender name and sender number, attaches a receipt image and
 * confirms the payment. onCreate builds seven selectable dates and hands each field to a helper
 * listener or text watcher that holds the activity. It then subscribes observers to the view
 * model's validation, loading, check, confirm and send-payment LiveData. A picked receipt is
 * compressed, and its base64 is written into the view model as a data URI. The companion's
 * updateUploadVisibility shows or hides the transfer-method field, sets the button flag to match
 * and clears the source input.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation

import adapter.ClickDispatcher
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import clicklistener.DepositClickListener
import common.LogSaver
import common.setSafeClickListener
import databinding.ActivityDepositConfirmationNoInvoiceBinding
import depositconfirm.CheckResultObserver
import depositconfirm.ConfirmPaymentClickAction
import depositconfirm.ConfirmResultObserver
import app.deposit2.ContactUsClickAction
import app.deposit2.DepositConfirmViewModel
import depositconfirm.LoadingStateObserver
import depositconfirm.NoInvoiceClickListener
import depositconfirm.NoInvoiceInputClickListener
import depositconfirm.SendPaymentResultObserver
import depositconfirm.SenderNameWatcher
import depositconfirm.SenderNumberWatcher
import depositconfirm.TotalDepositWatcher
import depositconfirm.ValidationMediatorObserver
import app.viewmodel3.ViewModelFactory
import app.filepick.FilePickCallback
import app.filepick.MediaPickerHelper
import formatter.DateFormatter
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText
import id.co.alrozo.wallet_idr.R
import app.api4.GeneralModel2
import toast.ToastHelper
import java.io.File
import java.util.Date

class DepositConfirmationNoInvoiceActivity :
    BaseActivity2<ViewBinding>() {
    /**
     * Built lazily on first access through ViewModelFactory and scoped to this activity, so it
     * outlives configuration changes; the listeners, watchers and observers reach it through the
     * activity reference.
     */
    val viewModel: DepositConfirmViewModel by viewModels { ViewModelFactory.create(this) }

    /** The picked transfer-method row; the transfer-method picker preselects it next time. */
    @JvmField var lastStep = 0
    private var currentStep = 0

    /** The picked method and bank rows (-1: none); the pickers preselect them next time. */
    @JvmField var selectedMethodPosition = -1
    @JvmField var selectedBankPosition = -1

    /**
     * The picked file is first compressed through LogSaver, and any error the picker reports is
     * shown as a toast.
     */
    private val filePicker = MediaPickerHelper(this, object :
        FilePickCallback {
        override fun onFileReady(file: File) {
            val filePath = file.absolutePath
            val logSaver = LogSaver()

            // LogSaver answers through Base64Callback: onResult carries a success flag with the
            // base64 and a message, while onError carries only a message.
            logSaver.compressImage(this@DepositConfirmationNoInvoiceActivity, filePath, 3000,
                object : LogSaver.Base64Callback {
                    override fun onResult(message: String, base64: String?, fileName: String?, success: Boolean) {
                        if (success) {
                            // The receipt label shows the current time in milliseconds rather than
                            // the picked file's name.
                            val nameFile = System.currentTimeMillis()
                            (binding!! as ActivityDepositConfirmationNoInvoiceBinding).tvValueReceipt.text =
                                getString(R.string.label_file_name, nameFile.toString())
                            (binding!! as ActivityDepositConfirmationNoInvoiceBinding).tvUploadReceipt.text =
                                getString(R.string.edit)
                            // The encoded image goes into phoneInput with a PNG data-URI prefix,
                            // whatever format the picked file had.
                            viewModel.phoneInput.value = "data:image/png;base64,$base64"
                        } else {
                            ToastHelper.showToast(
                                this@DepositConfirmationNoInvoiceActivity,
                                message,
                                104
                            )
                        }
                    }

                    override fun onError(message: String) {
                        // The toast is shown only when the activity's context is non-null;
                        // otherwise the error is dropped silently.
                        this@DepositConfirmationNoInvoiceActivity.context?.let {
                            ToastHelper.showToast(it, message, 104)
                        }
                    }
                }
            )
        }

        override fun onError(message: String) {
            this@DepositConfirmationNoInvoiceActivity.context?.let {
                ToastHelper.showToast(it, message, 104)
            }
        }
    })

    /** The receipt picker, as the method row's click (app/deposit2) launches it. */
    @JvmField val imagePicker: MediaPickerHelper = filePicker


    var dayCount = 6
    private var selectedIndex = -1
    private var currentValue: String = ""

    override fun inflateBinding(): ViewBinding {
        return ActivityDepositConfirmationNoInvoiceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Selectable dates: today and the six days before it
        val items = mutableListOf<GeneralModel2>()
        // Counts down so the list runs from oldest to newest: i = 6 subtracts 6 × 86,400,000 =
        // 518,400,000 ms, and i = 0 gives the current moment. The product still fits in an Int.
        for (i in 6 downTo 0) {
            val timestamp = (Date().time - (i * 24 * 60 * 60 * 1000)) / 1000
            val stringTime = DateFormatter.format("dd MMMM yyyy", Date(Date().time - (i * 24 * 60 * 60 * 1000)))
            // Each item's id is the timestamp in seconds as a string, and its name is the
            // formatted date label.
            items.add(GeneralModel2(timestamp.toString(), name = stringTime))
        }

        // The cast is needed because the base class exposes the binding only as ViewBinding;
        // binding!! throws if it is null.
        val viewBinding = binding!! as ActivityDepositConfirmationNoInvoiceBinding

        viewBinding.toolbar.setNavBackListener(NoInvoiceClickListener(this, 0))

        // The date field's dispatcher receives the seven dates built above as its choices.
        viewBinding.etValueDate.setOnClickListener(ClickDispatcher(3, this, items))

        viewBinding.etValueDeposiMethod.setOnClickListener(NoInvoiceInputClickListener(this, 0))

        viewBinding.etValueBank.setOnClickListener(NoInvoiceClickListener(this, 1))
        viewBinding.etValueTransferMethod.setOnClickListener(DepositClickListener(this, 3))
        viewBinding.tvUploadReceipt.setOnClickListener(NoInvoiceInputClickListener(this, 1))
        viewBinding.btPaymentConfirm.setSafeClickListener(ConfirmPaymentClickAction(this))
        viewBinding.tvActionHelp.setSafeClickListener(ContactUsClickAction(this))
        viewBinding.etValueTotalDeposit.setFormatWatcher(FormattedEditText.FormatWatcherData(1))
        // The amount watcher is added after the format watcher, so both listeners react to each
        // edit.
        viewBinding.etValueTotalDeposit.addTextChangedListener(TotalDepositWatcher(this))
        viewBinding.etValueSenderName.addTextChangedListener(SenderNameWatcher(this))
        viewBinding.etValueSenderNumber.addTextChangedListener(SenderNumberWatcher(this))

        // With the activity as lifecycle owner, each observer gets updates only while the screen
        // is started and is removed on destroy.
        viewModel.validationMediatorView.observe(this, ValidationMediatorObserver(this))

        viewModel.loadingState.observe(this, LoadingStateObserver(this))

        viewModel.checkResultView.observe(this, CheckResultObserver(this))

        viewModel.confirmResultView.observe(this, ConfirmResultObserver(this))

        viewModel.sendPaymentResultView.observe(this, SendPaymentResultObserver(this))
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_CODE = 0
        /**
         * Called from outside with a live activity whose binding must be non-null. Passing true
         * shows an empty transfer-method field and enables the button, while false hides the field
         * and disables the button.
         */
        fun updateUploadVisibility(activity: DepositConfirmationNoInvoiceActivity, isEnabled: Boolean) {
            val binding = activity.binding!! as ActivityDepositConfirmationNoInvoiceBinding
            if (isEnabled) {
                binding.tvTransferMethod.visibility = View.VISIBLE
                binding.etValueTransferMethod.visibility = View.VISIBLE
                // Clearing the text makes the user choose a transfer method again rather than keep
                // an earlier one.
                binding.etValueTransferMethod.setText("")
                activity.viewModel.buttonEnabled.value = true
            } else {
                binding.tvTransferMethod.visibility = View.GONE
                binding.etValueTransferMethod.visibility = View.GONE
                activity.viewModel.buttonEnabled.value = false
            }
            // This runs in both branches, so any toggle discards the source input chosen before.
            activity.viewModel.sourceInput.value = null
        }
    }
}
