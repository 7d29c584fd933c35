/*
 * Stores a username validity flag in CreateAccountActivity's isUsernameValid and does not touch
 * the views.
 */
package app.account.register

import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

class CreateAccountValidListener(
    val activity: CreateAccountActivity
): Function1<Boolean, Unit> {
    override fun invoke(isValid: Boolean) {
        activity.isUsernameValid = isValid
    }
}
