package app.accordion.model2

import app.binding3.InformationItemBinding

/**
 * Accordion detail row model: key-value row with optional chip styling via [chipStyle].
 *
 * @param title section title
 * @param desc label text
 * @param type type key
 * @param value main value
 * @param valueDesc secondary value
 * @param percentage optional percentage text
 * @param chipStyle optional callback to style the row
 */
data class AccordionDetailModel(
    val title: String?,
    val desc: String?,
    val type: String?,
    val value: String?,
    val valueDesc: String?,
    val percentage: String? = null,
    val chipStyle: ((InformationItemBinding) -> Unit)? = null,
)
