package user

/** The signed-in account's profile holder: [account2.AccountManager]. */
typealias UserRepository = account2.AccountManager
