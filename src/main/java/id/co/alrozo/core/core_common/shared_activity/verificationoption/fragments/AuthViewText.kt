package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import app.authinput.AuthView

/** Puts a code into the input (AuthView.text), in the setter form the call-verification fragments use. */
internal fun AuthView.setText(value: String) {
    text = value
}
