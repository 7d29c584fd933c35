package app.repository

class AccountStockLoader(
    private val provider: StockRepositoryProvider
) : Function1<String, Any?> {
    /**
     * Passes the token to b on the provider's shared repository.
     */
    override fun invoke(token: String) = 
        provider.accountStockRepo.b(token)
}
