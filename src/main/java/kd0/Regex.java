package kd0;

import java.util.regex.Pattern;

/** A compiled regular expression. */
public class Regex {
    private final Pattern pattern;

    public Regex(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    /** Whether the whole input matches. */
    public boolean d(CharSequence input) {
        return pattern.matcher(input).matches();
    }
}
