/*
 * Immutable holder of four nullable text fields describing one detail entry.
 */
package app.detail.card

data class DetailCard(
    val title: String?,
    val desc: String?,
    val type: String?,
    val value: String?
)
