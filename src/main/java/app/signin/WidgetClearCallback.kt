/*
 * After a successful save, blanks the widget token, then runs the optional follow-up listener.
 */
package app.signin

import app.auth.model.LoginState
import database2.SuccessListener

class WidgetClearCallback(val destination: LoginState?, val sucessListener: (() -> Unit)? = null) : SuccessListener {
  override fun onSuccess() {
    destination?.widgetToken = ""
    sucessListener?.invoke()
  }
}
