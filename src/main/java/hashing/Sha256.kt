package hashing

/** The SHA-256 digest of the text in lower-case hex: [formatting.AssertFormatter.hash]. */
fun sha256(value: String?): String = formatting.AssertFormatter.hash(value.orEmpty())
