package app.repository

/** Loads the US-stock account's balance (account-balance): AccountStockSyncer. */
typealias AssetBalanceFetcher = AccountStockSyncer
