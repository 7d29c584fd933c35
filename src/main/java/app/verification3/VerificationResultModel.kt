/*
 * Verification result: a type string and a KeyValueEntry list, both empty by default.
 */
package app.verification3

data class VerificationResultModel(
    @JvmField var items : ArrayList<KeyValueEntry> = arrayListOf(),
    var type : String =""
)
