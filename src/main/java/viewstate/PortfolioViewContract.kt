package viewstate

import androidx.lifecycle.c0_2

interface PortfolioViewContract {
    /**
     * statusCode is nullable, so a dialog can be shown without any code.
     */
    fun showDialog(title: String, message: String, statusCode: Int?)
    fun showToast(message: String)

    fun getStatusCode(): Int
    fun getErrorMessage(): c0_2<*>?
    fun getSuccessMessage(): c0_2<*>?
    fun getLoading(): c0_2<*>?
    fun getDetails(): c0_2<*>?
    fun reloadAll()
}
