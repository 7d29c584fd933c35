package reason

import id.co.alrozo.models.response.deleteaccount.DeleteAccountReasonModel
import mvp.RequestCallback

/** The first delete-account step as its presenter and request callbacks tell it. */
interface DeleteAccountReasonView : RequestCallback {
    /** The page's text and the reasons the user may pick. */
    fun onReasonsLoaded(title: String?, reasons: List<DeleteAccountReasonModel?>?)

    /** The reasons could not be loaded (the page offers a retry). */
    fun onLoadFailed(message: String)

    fun onError(message: String)

    /** The delete-account status code the server answered the submitted reason with. */
    fun onServerCode(code: String)

    fun onReasonSubmitted(showPopup: Boolean)
}
