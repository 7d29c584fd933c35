package createaccount

import androidx.lifecycle.Observer
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * The sign-up screen's loading state: true shows the blocking loader, false or null hides it.
 * (The activity's isLoading is one of the form's validity flags, so it is not touched here.)
 */
class LoadingObserver(private val activity: CreateAccountActivity) : (Boolean?) -> Unit, Observer<Boolean?> {
    override fun onChanged(value: Boolean?) = invoke(value)

    override fun invoke(value: Boolean?) {
        if (value == true) activity.showLoading(true) else activity.dismissLoading()
    }
}
