/*
 * Invoking it sends the given string, a fixed feature key and the stored on/off flag to
 * updateSubscription, returning that call's result.
 */
package account.request

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class BradaRoToggleRequest(
    private val repository: AccountRepositoryImpl,
    private val enabled: Boolean
) : (String) -> Any? {

    private val featureKey = "price_alarm"
    override fun invoke(p1: String): Any?
            = AccountRepositoryImpl.getApiService(repository).updateSubscription(p1, featureKey, enabled)
}
