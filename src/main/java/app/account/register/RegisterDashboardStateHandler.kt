/*
 * Turns account lookup results on the dashboard into UI steps. Empty shows loading, and Error
 * passes the message to the activity. A Success with data saves the access token and phone number,
 * then RegisterNextStepHandler acts on the account's next step. The handler can be registered as a
 * LiveData observer or called directly as a function.
 */
package app.account.register

import androidx.lifecycle.Observer
import account.AccountInfo
import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity
import app.auth.model.LoginState
import session.saveAccountDetails

class RegisterDashboardStateHandler(
    private val activity: RegisterDashboardActivity
) : (ApiResult<AccountInfo>) -> Unit, Observer<ApiResult<AccountInfo>> {

    /** As the view model's observer, each state goes to [invoke]. */
    override fun onChanged(value: ApiResult<AccountInfo>) = invoke(value)
    override fun invoke(result: ApiResult<AccountInfo>) {
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> {
                activity.dismissLoading()
                val accountInfo = result.data
                // A success with null data only dismisses loading, so no next step runs.
                if (accountInfo != null) {
                    val data = accountInfo.nextStep ?: ""
                    val accessToken = result.data?.accessToken ?: ""
                    val phoneNumber = result.data?.phoneNumber
                    // The whole result is passed so that the handler can read the email, phone and
                    // token. A null nextStep becomes "", which matches none of the handler's
                    // branches.
                    val onSaved = RegisterNextStepHandler(activity, result, data)
                    val loginState = LoginState()
                    loginState.accessToken = accessToken
                    loginState.phoneNumber = phoneNumber
                    saveAccountDetails(activity, loginState, onSaved)
                }
            }

            is ApiResult.Error -> {
                activity.dismissLoading()
                activity.handleLoginError(result.message)
            }
            else -> {}
        }
    }
}
