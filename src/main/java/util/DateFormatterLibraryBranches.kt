// Library-only branches moved out of DateFormatter: the served okio does this work under its real names (its segmented byte string's segment lookup); this file stays out of the build.
package util

class DateFormatterLibraryBranches {
    /** Index of the segment that holds byte [pos] of a segmented byte string. */
    @JvmStatic internal fun segmentIndex(bytes: bytestring.SegmentedByteString, pos: Int): Int {
        val count = bytes.segments.size
        var low = 0
        var high = count - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val end = bytes.directory[mid]
            if (end <= pos) low = mid + 1 else if (mid > 0 && bytes.directory[mid - 1] > pos) high = mid - 1 else return mid
        }
        return low
    }
}
