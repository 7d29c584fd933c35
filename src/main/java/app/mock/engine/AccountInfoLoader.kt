/*
 * Answers the account-info request with a fixture JSON chosen by the account status given at
 * construction.
 */
package app.mock.engine

import app.context.FileStorage

class AccountInfoLoader(private val status: String) : () -> String {

    override fun invoke(): String {
        // Status matching is exact and case-sensitive, so any other value, including an empty one,
        // falls back to account-info.json.
        val fileName = when(status) {
            "active" -> "account-info-active.json"
            "pending" -> "account-info-pending.json"
            "rejected" -> "account-info-rejected.json"
            "waiting_list" -> "account-info-waiting-list.json"
            "need-rekyc" -> "account-info-need-rekyc.json"
            else -> "account-info.json"
        }
        return FileStorage.readAsset(fileName)
    }
}
