package app.timer

/** The analytics event timer (analytics.Timer2). */
typealias Timer2 = analytics.Timer2
