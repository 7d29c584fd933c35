/*
 * Click handler that opens chat using the fragment's mContext; the clicked view is not used.
 */
package app.taldato.ui

import android.view.View
import app.chat.startChat
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment

internal class ContextActionHandler(
    private val fragment: TaldaToDetailTrxProFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        startChat(fragment.mContext)
    }
}
