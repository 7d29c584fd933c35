package fund.pro.withdrawclicks

/** The IDR withdraw detail's click listener (kind 0 and the rest), under the name its view binder builds it by. */
typealias WithdrawDetailClickListener = IdrWithdrawClickListener
