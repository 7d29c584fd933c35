/*
 * Carries what a permission request screen shows and asks for as eight required properties, and as
 * a data class it gets equals, hashCode and copy over all of them.
 */
package contract

import androidx.annotation.Keep
import app.navigation.NavigationContract

@Keep
data class PermissionNavigationContract(
    val type: String,
    val title: String,
    val reason: String,
    val illustration: Int,
    val permissions: List<String>,
    val permissionDialogTitle: String,
    val permissionDialogDescription: String,
    val crashlyticsKey: String
) : NavigationContract() {

    /**
     * Only the destination is overridden, so validate keeps the base class behaviour.
     */
    override fun getDestinationClass(release: Boolean): String {
        return "id.co.alrozo.core.core_common.shared_activity.permission.PermissionsActivity"
    }
}
