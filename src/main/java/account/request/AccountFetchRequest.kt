/*
 * Invoking it asks the API service for the referral downline, passing the given string first and
 * the stored account id second.
 */
package account.request

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountFetchRequest(
    private val repository: AccountRepositoryImpl,
    private val accountId: String
) : (String) -> Any? {

    override fun invoke(p1: String): Any?
            = AccountRepositoryImpl.getApiService(repository).getReferralDownline(p1, accountId)
}
