package database

/** The name of a chart setting's preference store; see DatabaseNameHolderA. */
typealias SelectedIndicatorPrefs = DatabaseNameHolderD
