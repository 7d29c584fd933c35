package refresh

/**
 * Pull-to-refresh of a screen by kind (6: the referral screen reloads its data), under the name the
 * referral screen builds it by: [app.account.register.ResultCallbackDispatcher].
 */
typealias ActivityRefreshListener = app.account.register.ResultCallbackDispatcher
