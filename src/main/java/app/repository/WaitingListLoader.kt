package app.repository

/** Loads the US-stock account's status (account-info): AccountStockLoader. */
typealias WaitingListLoader = AccountStockLoader
