/*
 * Receives whether verification passed, optional values, a component-hide flag and an optional
 * token.
 */
package app.verification3

interface OnVerificationListener {
    fun onVerified(isVerified: Boolean, values: HashMap<*, *>?, componentHide: Boolean, token: String?)
}
