package app.accordion.model

/**
 * copy() shares the same arrayContent list, so changes to it show in both copies.
 */
data class AccordionTwoValueModel(
    val title: String,
    val arrayContent: ArrayList<AccordionDetailModel>,
    val showDivider: Boolean) {
    /** Whether the accordion starts open. */
    var expanded = false

    /** The DCA detail's form (parameters in another order: the JVM signature of the primary is taken). */
    constructor(items: ArrayList<AccordionDetailModel>, titleAccordion2Value: String, expanded: Boolean) :
        this(titleAccordion2Value, items, true) { this.expanded = expanded }
}
