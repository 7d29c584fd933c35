/*
 * Login button click handler: it sets the view model's _loginResult to ApiResult.Empty, then
 * launches doLogin with the activity in viewModelScope through CoroutineLauncher.
 */
package app.auth3

import android.view.View
import app.api4.ApiResult
import app.coroutine.CoroutineLauncher
import androidx.lifecycle.viewModelScope
import id.co.alrozo.feature.auth.ui.login.LoginActivity

internal class LoginClickListener(
    private val activity: LoginActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val vm = activity.viewModel
        vm._loginResult.value = ApiResult.Empty()
        CoroutineLauncher.launch(
            scope = vm.viewModelScope,
            block = { vm.doLogin(activity) }
        )
    }
}
