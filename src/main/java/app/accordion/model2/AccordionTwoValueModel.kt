package app.accordion.model2

/**
 * Accordion with a title and multiple detail rows.
 */
data class AccordionTwoValueModel (
    val title: String,
    val arrayContent: ArrayList<AccordionDetailModel>,
)
