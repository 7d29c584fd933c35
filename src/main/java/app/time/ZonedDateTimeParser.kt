/*
 * Parses timestamps in the pattern yyyy-MM-dd'T'HH:mm:ssZ, whose Z expects an offset written like
 * +0700, without a colon.
 */
package app.time

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object ZonedDateTimeParser {

    // Returns null below API 26, where java.time is unavailable.
    @JvmStatic
    fun parseZonedDateTime(dateString: String): ZonedDateTime? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            // Text that does not match the pattern throws DateTimeParseException instead of
            // returning null.
            return ZonedDateTime.parse(dateString, formatter)
        }
        return null
    }
}
