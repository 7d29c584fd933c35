/*
 * Holds bank-account details. Invoking it passes the given string, then the account number, bank
 * code, bank name and holder name, and a mutable copy of extraParams to editProfile, returning
 * that call's result.
 */
package account.request

import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl

class AccountUpdateRequest(
    private val repository: AccountRepositoryImpl,
    private val accountNumber: String,
    private val bankCode: String,
    private val bankName: String,
    private val holderName: String,
    private val extraParams: Map<String, String>
) : (String) -> Any? {

    override fun invoke(p1: String): Any?
            = AccountRepositoryImpl.getApiService(repository)
        .editProfile(p1, accountNumber, bankCode, bankName, holderName, extraParams.toMutableMap<String?, String?>())
}
