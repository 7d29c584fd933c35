package hashing

/** The SHA-256 digest of the text in lower-case hex: [util.AssertFormatter.hash]. */
fun sha256(value: String?): String = util.AssertFormatter.hash(value.orEmpty())
