package app.config

/** An item of general/reason: the reason options (see ReasonConfig). */
typealias ReasonItem = ReasonConfig
