package app.accordion.model

/**
 * copy() shares the same arrayContent list, so changes to it show in both copies.
 */
data class AccordionTwoValueModel(
    val title: String,
    val arrayContent: ArrayList<AccordionDetailModel>,
    val showDivider: Boolean)
