package app.history4

class LabeledOption(label: String, value: String) {
    @JvmField var label: String
    @JvmField var value: String
    /**
     * Not set by the constructor; every new option starts unselected.
     */
    @JvmField var selected: Boolean = false

    init {
        this.label = label
        this.value = value
    }

    /** This option with [selected] set, as the filter adapter toggles it. */
    fun copy(selected: Boolean = this.selected) = LabeledOption(label, value).also { it.selected = selected }
}
