package app.listener

/** Told the percentage picked on a percentage selector: the same callback as [ValueListener]. */
typealias PercentChangeListener = ValueListener
