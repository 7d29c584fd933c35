package app.history4

class LabeledOption(label: String, value: String) {
    var label: String
    var value: String
    /**
     * Not set by the constructor; every new option starts unselected.
     */
    var isSelected: Boolean = false

    init {
        this.label = label
        this.value = value
    }
}
