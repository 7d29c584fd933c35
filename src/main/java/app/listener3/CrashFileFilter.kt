package app.listener3

import java.io.File
import java.io.FilenameFilter

/** Picks the stored crash report files (crash_log_<time>.json) of the report directory; [kind] 1: crash reports. */
class CrashFileFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = Regex("^crash_log_[0-9]+.json$").matches(name)
}
