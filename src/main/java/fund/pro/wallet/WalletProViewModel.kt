/*
 * Exposes FundUseCase's shared fund loading state as dataState for the wallet screen.
 */
package fund.pro.wallet

import androidx.lifecycle.ViewModel
import app.fund.FundUseCase

class WalletProViewModel : ViewModel() {
    val dataState = FundUseCase.fundLoadingState
}
