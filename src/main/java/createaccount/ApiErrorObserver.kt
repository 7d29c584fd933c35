package createaccount

import androidx.lifecycle.Observer
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import toast.ToastHelper

/**
 * A request of the sign-up screen failed without a response to read: the loader goes and the
 * message is shown as a failure toast (102). A null or blank message only hides the loader.
 */
class ApiErrorObserver(private val activity: CreateAccountActivity) : (String?) -> Unit, Observer<String?> {
    override fun onChanged(value: String?) = invoke(value)

    override fun invoke(value: String?) {
        activity.dismissLoading()
        if (!value.isNullOrBlank()) ToastHelper.showToast(activity, value, 102)
    }
}
