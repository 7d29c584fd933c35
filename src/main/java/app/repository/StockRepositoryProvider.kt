package app.repository

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.stockapi.AccountStockRepository

class StockRepositoryProvider(private val context: Context) {
    /**
     * Built on first access through by lazy, then reused.
     */
    val accountStockRepo by lazy {
        ApiClientFactory.createSubDomainRetrofit(context).b(AccountStockRepository::class.java)
    }
    
    /**
     * Without by, this property is a Lazy itself; callers read .value to get the ServiceCaller.
     */
    val tokenRepo = lazy {
        ServiceCaller(context)
    }
}
