package parsing

/** The same thing as [util.decimal.DecimalParser], under the name this package's callers use. */
typealias DecimalParser = util.decimal.DecimalParser
