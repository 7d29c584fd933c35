package app.dialog.info

class InfoDialogModel(
    pair: String,
    var label: String?,
    var value: String?,
    var desc: String,
    var calledFrom: String = "",
    var dismissible:Boolean = true
) {
    /**
     * Leaves pair, label, value and desc empty, sets only calledFrom, and keeps dismissible true.
     */
    constructor(calledFrom: String) : this("", "", "", "", calledFrom)

    /** [dismissible] under the name the pro main screen reads it by. */
    val isDismissible: Boolean get() = dismissible
}
