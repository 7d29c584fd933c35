/*
 * Invoking it asks the API service for the referral commission, passing the given string first and
 * the stored account id second.
 */
package account.request

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountQueryRequest(
    private val repository: AccountRepositoryImpl,
    private val accountId: String
) : (String) -> Any? {

    override fun invoke(p1: String): Any?
            = AccountRepositoryImpl.getApiService(repository).getReferralCommission(p1, accountId)
}
