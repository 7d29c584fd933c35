package app.actions

import analytics.params.SignupSubmitParams

/** The ma_withdraw_init parameters ([SignupSubmitParams], variant 7) under the name the wallet page uses. */
typealias WithdrawInitAction = SignupSubmitParams
