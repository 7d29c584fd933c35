/*
 * Navigation contract to a delete-account confirmation activity that carries an optional flow flag
 * and reason. Its validate requires login and maps is_kyc_verified to false.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep
import java.util.HashMap

@Keep
internal class DeleteAccountConfirmationNavigationContract(
    val isNewFlowVerification: Boolean? = null,
    val reason: String? = null
) : NavigationContract() {
    /**
     * The target is given as text, so renaming that activity is not caught at compile time.
     */
    override fun getDestinationClass(isMain: Boolean): String =
        "id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree.DeleteAccountConfimationActivity"

    override fun validate(checkCompleteProfile: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to false
        )
    }
}
