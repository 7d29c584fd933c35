/*
 * Navigation contract to the delete-account confirm activity that carries an optional reason. Its
 * validate requires login but maps is_kyc_verified to false.
 */
package contract

import app.navigation.NavigationContract
import androidx.annotation.Keep
import java.util.HashMap

@Keep
internal class DeleteAccountConfirmNavigationContract(
    val reason: String ?= null
): NavigationContract() {
    override fun getDestinationClass(isMain: Boolean): String =
        "id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity"

    override fun validate(checkCompleteProfile: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to false
        )
    }
}
