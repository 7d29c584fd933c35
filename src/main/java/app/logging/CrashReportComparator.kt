package app.logging

/** Orders crash reports as they are uploaded, oldest first ([kind] 1: crash reports). */
class CrashReportComparator(private val kind: Int) : Comparator<CrashReport> {
    override fun compare(first: CrashReport, second: CrashReport): Int = first.compareTo(second)
}
