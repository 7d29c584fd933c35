package app.config

/** An item of general/relative: the relationship options (see RelationConfig). */
typealias RelativeInfo = RelationConfig
