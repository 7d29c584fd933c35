/*
 * Holds one accordion row's title, description, type, value and value description as nullable
 * strings, with optional currency and percentage.
 */
package app.accordion.model

data class AccordionDetailModel(
    val title: String?,
    val desc: String?,
    val type: String?,
    val value: String?,
    val currency: String? = null,
    val valueDesc : String?,
    val percentage : String? = null)
