package app.transaction2

import android.view.View
import app.api4.ApiResult
import app.chat.startChat
import extensions.runIfNotDestroyed
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity
import toast.ToastHelper

/**
 * The resend-email button: sends the withdrawal's confirmation email again; the outcome reaches
 * emailState through [EmailCallbackAdapter] (Empty first, so the screen shows loading).
 */
class RetryLambda(private val activity: IdrTransactionDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = activity.viewModel
        viewModel.emailState.postValue(ApiResult.Empty())
        viewModel.repository.onError(EmailCallbackAdapter(viewModel), viewModel.transactionId ?: "")
    }
}

/** The help-center link: opens the support chat, as the coin transaction screen does. */
class BackClickLambda(private val activity: IdrTransactionDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startChat()
    }
}

/**
 * Action 0 (the total's label) explains the total of a deposit or a withdrawal in an info sheet;
 * any other action (the customer-service link) opens the support chat.
 */
class IdrDetailClickListener(
    private val activity: IdrTransactionDetailActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (action == 0) {
            val key = if (activity.viewModel.transactionType == "withdraw") "botton_info_wd_idr" else "botton_info_deposit_idr"
            dialog.BottomSheetDialogs.showInfoSheet(activity, key)
        } else {
            activity.startChat()
        }
    }
}

/**
 * The cancel request's state: loading while it runs; on success the cancellation is confirmed and
 * the screen closes with RESULT_OK so the list refreshes; a failure shows its message.
 */
class StateChangeLambda(private val activity: IdrTransactionDetailActivity) : (ApiResult<Unit>) -> Unit {
    override fun invoke(result: ApiResult<Unit>) {
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> {
                activity.dismissLoading()
                activity.runIfNotDestroyed {
                    ToastHelper.showToast(
                        activity,
                        activity.getString(id.co.alrozo.R.string.coin_wd_label_cancel_trx_success),
                        101
                    )
                    activity.setResult(android.app.Activity.RESULT_OK)
                    activity.finish()
                }
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.runIfNotDestroyed(ShowErrorMessageAction(result, activity))
            }
            else -> {
                activity.dismissLoading()
                activity.runIfNotDestroyed(ShowLoadFailedAction(activity))
            }
        }
    }
}
