/*
 * Click handler that fetches the help-link menu, takes the item keyed "hubungi_kami" and opens its
 * url with CommonHelpers.openHelpPage; a null menu or item list passes a null url.
 */
package app.deposit2

import android.view.View
import app.feature.GeneralUseCase
import app.util.CommonHelpers
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class ContactUsClickListener(
    private val activity: DepositConfirmationActivity
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        val menu = GeneralUseCase.getHelpLink(activity)
        val item = menu?.items?.first { it.key == "hubungi_kami" }

        CommonHelpers.openHelpPage(activity, item?.url, null)
    }
}
