package app.deeplink

import kotlin.text.MatchResult

/**
 * Transform that inserts an underscore in front of each match for `(?<=[a-zA-Z])[A-Z]`.
 *
 * Converts `"doSomething"` → `"do_Something"`.
 */
internal object UnderscorePrefixTransform : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence = "_" + match.value
}
