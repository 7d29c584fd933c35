package app.events

/** The listener the PIN screen reports to, held by [core.AssertFormatter]. */
typealias AssertFormatter = core.AssertFormatter
