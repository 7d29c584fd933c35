/*
 * Turns an epoch-millisecond string into local "dd/MM/yyyy HH:mm:ss" text; a non-numeric string
 * throws NumberFormatException from toLong.
 */
package app.logs

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {
    @SuppressLint("SimpleDateFormat")
    fun formatNetDate(timestamp: String): String {
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val longRet = timestamp.toLong()
        return format.format(Date(longRet))
    }
}
