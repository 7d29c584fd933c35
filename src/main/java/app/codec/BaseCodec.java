/*
 * Packs text, raw bytes and digit strings into small numeric code values, stored as chars and
 * appended to a StringBuilder. encodeText walks characters through four sub-modes (0 upper, 1
 * lower, 2 table A, others table B) and emits shift and latch values below 30, then pairs them
 * into base-30 values. encodeBytes turns each six-byte group into five base-900 values, and
 * encodeDigits turns digit runs into base-900 values. The decode tables are built once at class
 * load, and encodeText reads them to decide which table holds a character.
 */
package app.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class BaseCodec
{
    /**
     * Each alphabet's positions give the code value of a byte, and the decode tables below invert
     * that mapping.
     */
    public static final byte[] ALPHABET_A = {};
    public static final byte[] ALPHABET_B = {};
    /**
     * Indexed by a 7-bit character, with -1 marking a character that is absent from the matching
     * alphabet.
     */
    public static final byte[] DECODE_A   = new byte[128];
    public static final byte[] DECODE_B   = new byte[128];
    public static final Charset LATIN_1   = StandardCharsets.ISO_8859_1;

    static
    {
        // Filling with -1 first means every entry the loop does not set reads as absent.
        Arrays.fill(DECODE_A, (byte) -1);
        for (int i = 0, end = ALPHABET_A.length; i < end; i ++) {
            final byte b = ALPHABET_A[i];
            // Only positive bytes are mapped, which keeps every index inside the 128-entry table.
            if (b > 0) {
                DECODE_A[b] = (byte) i;
            }
        }
        Arrays.fill(DECODE_B, (byte) -1);
        for (int i = 0, end = ALPHABET_B.length; i < end; i ++) {
            final byte b = ALPHABET_B[i];
            if (b > 0) {
                DECODE_B[b] = (byte) i;
            }
        }
    }

    /**
     * Encodes count characters from start, beginning in the given mode, and returns the mode in
     * force after the last character so a later call can continue from it. A character at 128 or
     * above that is not a letter or space indexes past the 128-entry tables and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int encodeText(final CharSequence chars, final int start, final int count,
                                 final StringBuilder buf, int mode)
    {
        int ch;
        final StringBuilder arr = new StringBuilder(count);
        int j = 0;
        while (true) {

            ch = chars.charAt(start + j);
            // after a mode change the same character is encoded again in the new mode
            switch (mode) {

                case 0:

                    // Space counts as both upper and lower, and in either letter mode it is coded
                    // as 26. For example, 'C' becomes 2.
                    if (isUpper((char) ch)) {
                        if (ch == ' ') {
                            ch = 26;
                        }
                        else {
                            ch -= 'A';
                        }
                        arr.append((char) ch);
                    }
                    else if (isLower((char) ch)) {
                        // Value 27 latches to lower mode, and 28 latches to table A. The continue
                        // skips the increment of j.
                        mode = 1;
                        arr.append('\u001b');
                        continue;
                    }
                    else if (DECODE_A[ch] != -1) {
                        mode = 2;
                        arr.append('\u001c');
                        continue;
                    }
                    else {
                        // Value 29 shifts for this one character only: the table-B value follows
                        // and the mode stays unchanged.
                        arr.append('\u001d');
                        arr.append((char) DECODE_B[ch]);
                    }
                    break;

                case 1:

                    if (isLower((char) ch)) {
                        if (ch == ' ') {
                            ch = 26;
                        }
                        else {
                            ch -= 'a';
                        }
                        arr.append((char) ch);
                    }
                    else if (isUpper((char) ch)) {
                        // In lower mode an uppercase letter is shifted for one character with 27
                        // followed by its letter value, so mode 1 stays in force.
                        arr.append('\u001b');
                        arr.append((char) (ch - 'A'));
                    }
                    else if (DECODE_A[ch] != -1) {
                        mode = 2;
                        arr.append('\u001c');
                        continue;
                    }
                    else {
                        arr.append('\u001d');
                        arr.append((char) DECODE_B[ch]);
                    }
                    break;

                case 2:

                    if (DECODE_A[ch] != -1) {
                        arr.append((char) DECODE_A[ch]);
                    }
                    else if (isUpper((char) ch)) {
                        mode = 0;
                        arr.append('\u001c');
                        continue;
                    }
                    else if (isLower((char) ch)) {
                        mode = 1;
                        arr.append('\u001b');
                        continue;
                    }
                    else if (start + j + 1 < count && DECODE_B[chars.charAt(start + j + 1)] != -1) {
                        mode = 3;
                        arr.append('\u0019');
                        continue;
                    }
                    else {
                        arr.append('\u001d');
                        arr.append((char) DECODE_B[ch]);
                    }
                    break;

                default:

                    // Mode 3 holds as long as characters are in table B. Any other character emits
                    // 29, returns to mode 0 and is retried there.
                    if (DECODE_B[ch] != -1) {
                        arr.append((char) DECODE_B[ch]);
                    }
                    else {
                        mode = 0;
                        arr.append('\u001d');
                        continue;
                    }
                    break;
            }
            if (++j >= count) {
                // pairs of base-30 values are packed into one character each
                char prev = 0;
                for (int k = 0, alen = arr.length(); k < alen; k ++) {
                    if (k % 2 != 0) {
                        ch = arr.charAt(k);
                        // Each odd position completes a pair. For example, values 1 and 2 become
                        // 1*30+2 = 32.
                        prev = (char) (prev * 30 + ch);
                        buf.append(prev);
                        continue;
                    }
                    prev = arr.charAt(k);
                }
                // An odd count leaves one value unpaired, and it is padded with 29. For example, a
                // lone 4 becomes 4*30+29 = 149.
                if (arr.length() % 2 != 0) {
                    buf.append((char) (prev * 30 + 29));
                }
                return mode;
            }
        }
    }

    /**
     * Appends one of three marker values chosen by count and mode, then encodes buf's first count
     * bytes. A single byte in mode 0 gets one marker, a count that is a multiple of six gets
     * another, and all other counts get the third.
     */
    public static void encodeBytes(final byte[] buf, final int count, final int mode,
                                   final StringBuilder str)
    {
        if (count == 1 && mode == 0) {
            str.append('\u0391');
        }
        else {
            str.append(count % 6 == 0 ? '\u039c' : '\u0385');
        }
        int idx;
        if (count >= 6) {
            final char[] dst = new char[5];
            // every six bytes become five base-900 values
            for (idx = 0; count - idx >= 6; idx += 6) {
                // Six bytes form a 48-bit big-endian number, which fits in a long. Five base-900
                // digits cover it because 900^5 exceeds 2^48.
                long tmp = 0;
                for (int i = 0; i < 6; i ++) {
                    tmp = tmp << 8L;
                    tmp = tmp + (buf[idx + i] & 0xFF);
                }
                for (int i = 0; i < 5; i ++) {
                    dst[i] = (char) (tmp % 900L);
                    tmp /= 900L;
                }
                // The digits were produced least significant first, so they are appended in
                // reverse.
                for (int i = 4; i >= 0; i --) {
                    str.append(dst[i]);
                }
            }
        }
        else {
            idx = 0;
        }
        // The remaining bytes (fewer than six) are appended one value per byte. For example, count
        // 8 gives five packed values and then two raw ones.
        while (idx < count) {
            str.append((char) (buf[idx] & 0xFF));
            idx ++;
        }
    }

    /**
     * Encodes count digits from start in chunks of at most 44. The leading '1' keeps leading zeros
     * through the BigInteger conversion. For example, "12" becomes 112, which is below 900, so one
     * value, 112, is appended. A non-digit character makes BigInteger throw NumberFormatException.
     */
    public static void encodeDigits(final int start, final int count,
                                    final String chars, final StringBuilder buf)
    {
        final BigInteger div = BigInteger.valueOf(900);
        final BigInteger zero = BigInteger.valueOf(0);
        final StringBuilder sb = new StringBuilder(count / 3 + 1);
        int idx = 0, cnt;
        while (idx < count) {
            sb.setLength(0);
            cnt = Math.min(44, count - idx);
            String part = '1' + chars.substring(start + idx, start + idx + cnt);
            BigInteger bi = new BigInteger(part);
            do {
                sb.append((char) bi.mod(div).intValue());
                bi = bi.divide(div);
            }
            while (!bi.equals(zero));
            for (int i = sb.length() - 1; i >= 0; i --) {
                buf.append(sb.charAt(i));
            }
            idx += cnt;
        }
    }

    /**
     * Space is accepted by both isUpper and isLower, which is why both letter modes give it the
     * code 26.
     */
    public static boolean isUpper(final char ch)
    {
        return ch == ' ' || ch >= 'A' && ch <= 'Z';
    }

    public static boolean isLower(final char ch)
    {
        return ch == ' ' || ch >= 'a' && ch <= 'z';
    }
}
