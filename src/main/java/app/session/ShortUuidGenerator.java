/*
 * Builds a 22-character URL-safe identifier from a random UUID. It forces the top nibble of the
 * first byte to 0111 while keeping that nibble's original value in the text.
 */
package app.session;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class ShortUuidGenerator {

    public static final byte VERSION_7_FLAG =
            Byte.parseByte("01110000", 2);
    public static final byte LOW_NIBBLE_MASK =
            Byte.parseByte("00001111", 2);

    @NonNull
    public static String generateId() {
        final UUID uuid = UUID.randomUUID();

        final byte[] buffer = new byte[17];

        final ByteBuffer bb = ByteBuffer.wrap(buffer);

        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());

        final byte[] byteArray = bb.array();

        // Byte 0 is copied before masking; the 22 kept characters encode 132 bits, which are the
        // 16 UUID bytes plus the high nibble of this copy.
        byteArray[16] = byteArray[0];
        byteArray[0] = (byte) ((byteArray[0] & LOW_NIBBLE_MASK) | VERSION_7_FLAG);

        // Flags 11 combine NO_PADDING, NO_WRAP and URL_SAFE.
        final byte[] encodedBuffer = Base64.encode(byteArray, 11);

        final String encoded = new String(encodedBuffer, Charset.defaultCharset());

        return encoded.substring(0,22);
    }

}
