package hashutil

/** SHA-256 hashing: [formatting.AssertFormatter]. */
typealias AssertFormatter = formatting.AssertFormatter
