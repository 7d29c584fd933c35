/*
 * Shows the not-verified-institution dialog on this activity's fragment manager, and the body
 * never suspends.
 */
package app.account.register

import android.content.Context
import app.util.CommonHelpers
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

suspend fun RegisterProviderAdditionalDataActivity.showOnboardingCoroutine(context: Context) {
        CommonHelpers.showNotVerifiedInstitutionDialog(
            context, supportFragmentManager
        )
}
