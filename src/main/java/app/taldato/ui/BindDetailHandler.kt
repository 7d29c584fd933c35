/*
 * Prefills the travel rule dialog on the coin deposit detail screen with the profile's name, NIK
 * and address. A null response or null profile leaves the dialog untouched, and any null field is
 * passed as an empty string.
 */
package app.taldato.ui

import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment
import user.profile.ProfileResponse

internal class BindDetailHandler(
    private val fragment: TaldaToDetailTrxProFragment
) : (ProfileResponse?) -> Unit {
    private fun bind(response: ProfileResponse?) {
        response?.profile?.let { data ->
            fragment.brimeVanDialog.setInitialData(
                data.name ?: "",
                data.nik ?: "",
                data.address ?: ""
            )
        }
    }

    override fun invoke(response: ProfileResponse?) {
        bind(response)
    }
}
