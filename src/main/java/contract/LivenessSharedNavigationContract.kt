/*
 * Names the shared liveness activity for both modes and carries an optional liveness analytics
 * type.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

@Keep
class LivenessSharedNavigationContract(
    val analyticsLivenessType: String? = null
) : NavigationContract() {

    /**
     * Both flags are false, and these are the same keys that KycNavigationContract sets to true.
     */
    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to false,
            "is_kyc_not_verified" to false
        )
    }

    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.core.core_liveness.ui.old.LivenessSharedActivity"

}
