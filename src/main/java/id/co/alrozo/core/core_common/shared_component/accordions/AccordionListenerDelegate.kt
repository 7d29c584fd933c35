/*
 * Wraps an optional listener: close events pass straight through, while a selection updates the
 * accordion's single recorded two-value row.
 */
package id.co.alrozo.core.core_common.shared_component.accordions

class AccordionListenerDelegate(
    private val delegate: TwoValueAccordion.TwoValueAccordionListener?,
    private val accordion: CustomAccordion
) : TwoValueAccordion.TwoValueAccordionListener {
    override fun onClose() {
        delegate?.onClose()
    }

    override fun onSelect(item: TwoValueAccordion) {
        // Selecting the recorded row again clears it; selecting another row first toggles the old
        // one and then records the new one.
        accordion.selectedTwoValueItem = if (accordion.selectedTwoValueItem != item) {
            accordion.selectedTwoValueItem?.toggle()
            item
        } else null
    }
}
