/*
 * Holds two mutable flags for account creation, both false by default.
 */
package app.settings2

data class CreateAccountSettings(
  var isNeedShowDialogSuccess: Boolean = false,
  var isNeedResetForm: Boolean = false
)
