package app.repository

class AccountStockSyncer(
    private val provider: StockRepositoryProvider
) : Function1<String, Any?> {
    /**
     * Passes the token to a on the provider's shared repository.
     */
    override fun invoke(token: String) = 
        provider.accountStockRepo.a(token)
}
