package balance

/** The stored shown/hidden balance setting, under the name the asset screens toggle it by: [app.fund.FundUseCase]. */
typealias BalanceVisibility = app.fund.FundUseCase
