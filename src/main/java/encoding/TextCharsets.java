package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character set text is turned into bytes with when none is named: UTF-8. */
public final class TextCharsets {

    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
