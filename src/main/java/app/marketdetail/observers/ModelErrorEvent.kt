package app.marketdetail.observers

/** Actions shared by the stock detail's sheets. */
object ModelErrorEvent {
    /** For a sheet slot that has no button: it is never pressed, so it does nothing. */
    val defaultAction: () -> Unit = {}
}
