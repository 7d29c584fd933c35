/*
 * Routes to the account creation activity and carries an id.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract
import app.prefs.SessionState
import java.util.HashMap

/**
 * The id default is read each time an instance is built without one, so it takes
 * SessionState.lastMessage as it is at that moment.
 */
@Keep
class RegisterNavigationContract(
    @JvmField var id: String? = SessionState.lastMessage
) : NavigationContract() {
    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity"
    }

    /**
     * Holds only is_login, set to false, with no is_kyc_verified key.
     */
    override fun validate(release: Boolean?): HashMap<String, Boolean> {
        return hashMapOf("is_login" to false)
    }
}
