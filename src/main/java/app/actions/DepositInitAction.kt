package app.actions

import analytics.params.DepositAppModeParams

/** The ma_deposit_init parameters ([DepositAppModeParams], variant 0) under the name the wallet page uses. */
typealias DepositInitAction = DepositAppModeParams
