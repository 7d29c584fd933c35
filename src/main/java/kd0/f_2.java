package kd0;

import kotlin.text.MatchResult;

/** One match of a [g_2] regex (Kotlin's MatchResult under its compiled name). */
public final class f_2 {
    public final MatchResult result;

    /** The match's groups; group 0 is the whole match. */
    public final ha0.a_2 c;

    public f_2(MatchResult result) {
        this.result = result;
        this.c = new ha0.a_2(result.getGroups());
    }
}
