/*
 * Reacts to each value of the binding-check state. Empty shows the loading indicator, Failure
 * hides it and toasts the message, and Success hides it and then acts on bindingStatus. Depending
 * on that status it either builds a dialog asking the user to connect the account or jumps
 * straight to amount input. The dialog's next button is wired to BindingAccountCallback, so that
 * path ends in the binding web page, while the selected method stored in the view model supplies
 * titles and the method passed on.
 */
package app.deposit.methodlist

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import app.api4.ApiResult
import app.dca.model.DepositBindingAccountResponse
import app.binding3.DialogDepositBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity
import id.co.alrozo.wallet_idr.R
import kotlin.jvm.internal.Lambda
import app.glide2.PictureLoader
import toast.ToastHelper
import app.util.MultiActionClickListener as DialogButtonClickListener
import app.util.DialogDismissClickListener as DialogClickListener

class DepositStateObserver(private val activity: DepositMethodListActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {
        override fun invoke(state: Any?) {
            if (state is ApiResult.Empty<*>) {
                activity.showLoading(true)
            } else if (state is ApiResult.Success<*>) {
                // Loading is dismissed before the status is inspected, so it ends even when no
                // branch below applies.
                activity.dismissLoading()
                (state.data as DepositBindingAccountResponse?)?.let { depositData ->

                    if (depositData.bindingStatus.equals("pending", ignoreCase = false)) {
                        // Show binding account dialog

                        val dialogController = activity.ratingDialog
                        // Both the header and the button text are formatted with the selected
                        // method's title.
                        val title = activity.getString(R.string.title_binding_account_dialog, activity.viewModel
                            .selectedMethod?.title ?: "")
                        val icon: String? = depositData.icons?.svg
                        val description: String? = DepositMethodListActivity.parseHtml(activity, depositData.notes.orEmpty()).toString()
                        val warningNotes: String = DepositMethodListActivity.parseHtml(activity, depositData.warningNotes.orEmpty()).toString()
                        val nextButton = activity.getString(R.string.connect_button_binding_account_dialog, activity
                            .viewModel.selectedMethod?.title ?: "")
                        val listener = BindingAccountCallback(depositData, activity)

                        // An earlier dialog still on screen is dismissed before the field is
                        // replaced, so at most one binding dialog stays open.
                        dialogController.infoDialog?.let { if (it.isShowing) it.dismiss() }

                        try {
                            dialogController.infoDialog = Dialog(dialogController.context).also {
                                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            }
                            val dialogBinding = DialogDepositBinding.inflate(LayoutInflater.from(dialogController.context))
                            dialogController.infoDialog?.setContentView(dialogBinding.root)
                            // Touches outside don't close it, so the user leaves through one of
                            // the two buttons.
                            dialogController.infoDialog?.setCanceledOnTouchOutside(false)
                            dialogController.infoDialog?.window?.setBackgroundDrawable(
                                ContextCompat.getDrawable(
                                    dialogController.context,
                                    id.co.alrozo.R.drawable.dialog_background
                                )
                            )
                            if (description != null) {
                                dialogBinding.description.visibility = View.VISIBLE
                                dialogBinding.description.text = description
                            }
                            dialogBinding.warningNotes.text = warningNotes
                            dialogBinding.headerText.text = title
                            dialogBinding.nextButton.text = nextButton
                            // The icon is loaded only when the response carries an SVG source.
                            if (icon != null) {
                                // Shared SVG loader, created on first use
                                if (PictureLoader.instance == null) {
                                    PictureLoader.instance = PictureLoader(dialogController.context, false)
                                }
                                PictureLoader.instance?.requestBuilder?.load(icon)?.into(dialogBinding.iconImage)
                            }
                            dialogBinding.cancelButton.setOnClickListener(DialogClickListener(dialogController, 1))
                            // The next button hands BindingAccountCallback to the listener, which
                            // is what opens the binding web page.
                            dialogBinding.nextButton.setOnClickListener(
                                DialogButtonClickListener(0, dialogController, listener)
                            )
                            dialogController.infoDialog?.show()
                        } catch (e: Exception) {
                            // Any failure while building or showing the dialog is only logged; the
                            // loading indicator is already gone, so the screen just stays as it
                            // was.
                            e.printStackTrace()
                        }
                    } else if (depositData.bindingStatus.equals("success", ignoreCase = false)) {
                        // Navigate to input nominal
                        activity.methodResultLauncher.launch(
                            DepositInputNominalActivity.IntentFactory.createIntent(
                                activity, activity.viewModel.selectedMethod, false
                            ),
                            null
                        )
                    }
                }
            } else if (state is ApiResult.Failure<*>) {
                activity.dismissLoading()
                // A null message hides the loader without any toast.
                state.message?.let { msg ->
                    ToastHelper.showToast(activity, msg, 102)
                }
            }
        }
    }
