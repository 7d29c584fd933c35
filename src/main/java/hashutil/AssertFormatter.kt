package hashutil

/** SHA-256 hashing: [util.AssertFormatter]. */
typealias AssertFormatter = util.AssertFormatter
