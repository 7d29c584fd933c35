package app.withdraw2

import android.app.Activity
import android.content.Intent
import util.runIfAlive
import app.main2.ViewModelResult
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity

/**
 * A handler for the result of saving an account, which relies on view model data.
 * It shows or dismisses the loading state, saves the account and closes the screen on success,
 * and shows the error message on failure.
 */
 internal class AccountResultHandler(
    private val activity: WithdrawPulsaAccountDetailActivity
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A null or non-ViewModelResult value throws ClassCastException here.
        val result = value as ViewModelResult<*>

        // A null isLoading counts as not loading, so the loading state is dismissed.
        if (result.isLoading == true) {
            activity.showLoading(true)
        } else {
            activity.dismissLoading()
        }

        // A null isSuccess changes nothing beyond the loading state.
        when (result.isSuccess) {
            true -> {
                val model = result.data as WithdrawAccountModel?
                model?.let { wdModel ->
                    runIfAlive(activity, SaveAccountAction2(activity, wdModel))

                    // The screen closes with RESULT_OK only when data is non-null; a success
                    // without data keeps it open.
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                }
            }

            false -> {
                result.errorMessage?.let { error ->
                    runIfAlive(activity, ShowAccountErrorAction(activity, error))
                }
            }

            else -> Unit
        }
    }
}
