/*
 * Display methods that the presenter and callback call on the confirmation screen: text, error,
 * deletion result and completion.
 */
package deleteaccount.confirm

import base.RequestCallback
import id.co.alrozo.models.response.deleteaccount.DeleteAccountResponse

interface DeleteAccountView : RequestCallback {
    fun showError(message: String)

    fun showText(text: String)

    fun showDeleteResult(message: String?, responseData: DeleteAccountResponse?)
    fun showDeleteComplete()
}
