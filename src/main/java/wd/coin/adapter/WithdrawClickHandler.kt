package wd.coin.adapter

import android.view.View
import app.ui.search.BottomSheetDialogs
import app.withdraw5.RecipientTypeListener
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity
import viewbinding.WithdrawBinding

/**
 * The coin withdraw form's clicks by [kind]: 1 is the withdraw-method field, which asks how to
 * withdraw (to a username or to an address); RecipientTypeListener lays the form out again for the
 * chosen method, with the recipient field's hint.
 */
class WithdrawClickHandler(
    private val kind: Int,
    private val activity: CoinWDStep1Activity,
    private val binding: WithdrawBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        BottomSheetDialogs.show(activity, RecipientTypeListener(binding, activity))
    }
}
