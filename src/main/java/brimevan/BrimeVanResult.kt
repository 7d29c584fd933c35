/*
 * Holds four optional text fields of a result, each of which may be null.
 */
package brimevan

data class BrimeVanResult(
    val name: String?,
    val walletAddress: String?,
    val nik: String?,
    val homeAddress: String?,
)
