/*
 * Builds an assertion error whose message shows two differing strings compactly. Only the
 * differing middle part is wrapped in brackets, with up to 20 characters of shared context kept on
 * each side. DiffPair holds the two strings, and its inner CommonAffixes finds their longest
 * common prefix and suffix, then cuts the middle from either string. getMessage redoes this work
 * on every call and hands the results and the base message to AssertFormatter.
 */
package app.testing;

import app.liveness.AppUtils;

import formatting.AssertFormatter;

public final class ComparisonFailure extends AssertionError {

    private static final long serialVersionUID = 1L;
    /**
     * The expected value
     */
    public String expected;
    /**
     * The value you got
     */
    public String actual;

    /**
     * Constructs a comparison failure.
     *
     * @param message  The identifying message for the error
     * @param expected The expected string value
     * @param actual   The actual string value
     */
    public ComparisonFailure(final String message, final String expected, final String actual) {
        super(message);
        this.expected = expected;
        this.actual = actual;
    }

    @Override
    public final String getMessage() {
        final DiffPair diffPair = new DiffPair(this.expected, this.actual);
        final String message = super.getMessage();
        final String actualFected;
        final String expectedFected;

        // Null or equal values pass through unchanged, since CommonAffixes calls length() on both
        // strings and there would be no differing part.
        if ((this.expected == null) || (this.actual == null) || this.expected.equals(this.actual)) {
            expectedFected = this.expected;
            actualFected = this.actual;
        } else {
            final DiffPair.CommonAffixes commonAffixes = diffPair.new CommonAffixes();

            final String prefix;
            // A prefix over 20 characters keeps only its last 20 behind "...", so the context next
            // to the difference survives.
            if (commonAffixes.prefix.length() <= 20) {
                prefix = commonAffixes.prefix;
            } else {
                prefix = AppUtils
                        .newStringBuilder("...")
                        .append(commonAffixes.prefix.substring(commonAffixes.prefix.length() - 20))
                        .toString();
            }

            final String suffix;
            if (commonAffixes.suffix.length() <= 20) {
                suffix = commonAffixes.suffix;
            } else {
                // The suffix keeps its first 20 characters, the ones nearest the difference.
                suffix = commonAffixes.suffix.substring(0, 20) + "...";
            }

            final String expectedCompact = commonAffixes.compact(this.expected);
            final String actualCompact = commonAffixes.compact(this.actual);

            // Example: abcXdef against abcYdef gives prefix abc and suffix def, so the parts read
            // abc[X]def and abc[Y]def.
            expectedFected = AppUtils
                    .newStringBuilder(prefix).append(expectedCompact).append(suffix).toString();
            actualFected = AppUtils
                    .newStringBuilder(prefix).append(actualCompact).append(suffix).toString();
        }

        return AssertFormatter.format(expectedFected, actualFected, message);
    }

    public static final class DiffPair {
        public final String left;
        public final String right;

        public DiffPair(final String left, final String right) {
            this.left = left;
            this.right = right;
        }

        public final class CommonAffixes {

            public final String prefix;
            public final String suffix;

            public CommonAffixes() {
                final int prefixLength = Math.min(DiffPair.this.left.length(), DiffPair.this.right.length());

                String prefix = DiffPair.this.left.substring(0, prefixLength);

                for (int i = 0; i < prefixLength; i++) {
                    if (DiffPair.this.left.charAt(i) != DiffPair.this.right.charAt(i)) {
                        prefix = DiffPair.this.left.substring(0, i);
                        break;
                    }
                }

                this.prefix = prefix;

                // The suffix search is bounded by what remains after the prefix in each string, so
                // prefix and suffix never overlap. For aa against aaa the bound is 0, which gives
                // an empty suffix and the parts [] and [a].
                int suffixLength =
                        Math.min(
                                DiffPair.this.left.length() - this.prefix.length(),
                                DiffPair.this.right.length() - this.prefix.length());

                for (int i = 0; i < suffixLength; i++) {
                    if (DiffPair.this.left.charAt(DiffPair.this.left.length() - 1 - i)
                            != DiffPair.this.right.charAt(DiffPair.this.right.length() - 1 - i)) {
                        suffixLength = i;
                        break;
                    }
                }

                // Taken from left; the loop has shown that right ends with the same characters.
                this.suffix = DiffPair.this.left.substring(DiffPair.this.left.length() - suffixLength);
            }

            /**
             * source must be one of the pair's strings, since the cut uses their shared prefix and
             * suffix lengths.
             */
            public final String compact(final String source) {
                return AppUtils
                        .newStringBuilder("[")
                        .append(source.substring(this.prefix.length(), source.length() - this.suffix.length()))
                        .append("]")
                        .toString();
            }
        }
    }
}
