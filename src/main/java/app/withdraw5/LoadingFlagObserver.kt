/*
 * Mirrors each emitted loading flag into activity.loadingFlag, overwriting the previous value.
 */
package app.withdraw5

import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity

class LoadingFlagObserver(private val activity: CoinWDStep1Activity) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        activity.loadingFlag = loading
    }
}
