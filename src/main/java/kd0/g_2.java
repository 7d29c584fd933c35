package kd0;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/** A compiled regular expression (Kotlin's Regex under its compiled name). */
public class g_2 {
    private final Regex regex;

    public g_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** The first match found at or after startIndex, or null when there is none. */
    public f_2 b(int startIndex, CharSequence input) {
        MatchResult match = regex.find(input, startIndex);
        return match == null ? null : new f_2(match);
    }
}
