/*
 * Per-option OTP input settings: an input type and a digitAccepted string, both null unless set.
 */
package app.verification3

data class FieldOTPConfig(
    var inputType:Int?=null,
    var digitAccepted:String?=null
)
