/*
 * Writes java.util.logging messages to Android's log under a fixed tag, with a priority mapped
 * from the level. A throwable's stack trace is appended on a new line. Level.OFF produces no
 * output, and toString returns the tag only when type is 0.
 */
package app.reflect

import android.util.Log
import java.util.logging.Level
import logging.LogHandler

class AndroidLogger(val tag: String, val type: Int) : LogHandler {
    override fun log(level: Level, msg: String) {
        if (level === Level.OFF) return
        Log.println(toAndroidPriority(level), tag, msg)
    }

    override fun logWithThrowable(level: Level, msg: String, tr: Throwable) {
        if (level === Level.OFF) return
        val priority = toAndroidPriority(level)
        val logMessage = "$msg\n${Log.getStackTraceString(tr)}"
        Log.println(priority, tag, logMessage)
    }

    override fun toString(): String = when (type) {
        0 -> tag
        else -> super.toString()
    }

    companion object {
        /**
         * Converts a java.util.logging.Level to an Android logging priority.
         *
         * @param level the level to be converted
         * @return the Android logging priority value
         */
        @JvmStatic
        fun toAndroidPriority(level: Level): Int {
            val value = level.intValue()
            // Standard levels map as follows: FINE (500) and CONFIG (700) give DEBUG, INFO (800)
            // gives INFO, WARNING (900) gives WARN, and SEVERE (1000) gives ERROR. OFF, whose
            // value is the largest int, would give ERROR, which is why the log methods return
            // early for it.
            return when {
                value < 500 -> Log.VERBOSE
                value < 800 -> Log.DEBUG
                value < 900 -> Log.INFO
                value < 1000 -> Log.WARN
                else -> Log.ERROR
            }
        }
    }
}
