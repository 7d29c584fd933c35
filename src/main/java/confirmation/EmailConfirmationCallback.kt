package confirmation

import android.widget.Toast
import app.text.BaseResponseHandler
import id.co.alrozo.models.response.ResponseModel

/**
 * The outcome of the recovery email's resend: the server's message goes into the handler's state
 * (under "status" or "error") and is shown to the user.
 */
class EmailConfirmationCallback(private val handler: EmailConfirmationHandler) : BaseResponseHandler<Void>() {

    override fun onResponse(model: ResponseModel<Void>?) {
        val message = model?.message ?: ""
        handler.state["status"] = message
        show(message)
    }

    override fun onFailure(message: String?) {
        handler.state["error"] = message ?: ""
        show(message)
    }

    private fun show(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(handler.activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
