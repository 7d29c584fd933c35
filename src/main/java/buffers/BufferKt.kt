@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package buffers

import buffers.Buffer
import okio.Options
import bytestring.Segment

@JvmField
val hexDigits: ByteArray =
    "0123456789abcdef".toByteArray(charset = Charsets.UTF_8)

/**
 * Compares the bytes of [bytes] from index 1 until [bytesOffset] with the data that starts at
 * [segmentPos], following the segment chain when a segment is exhausted.
 */
fun Segment.rangeEquals(segmentPos: Int, bytes: ByteArray, bytesOffset: Int): Boolean {
    var segment: Segment = this
    var segmentLimit = segment.limit
    var data = segment.data
    var pos = segmentPos
    // Index 0 of bytes is never compared, so only bytesOffset - 1 bytes are checked.
    for (i in 1 until bytesOffset) {
        if (pos == segmentLimit) {
            // A null next throws, so the chain must hold enough bytes for the whole range.
            segment = segment.next!!
            data = segment.data
            pos = segment.pos
            segmentLimit = segment.limit
        }
        if (data[pos] != bytes[i]) return false
        pos++
    }
    return true
}

/**
 * Reads the string that ends at [newline] and skips the line terminator, which is "\r\n" when
 * the byte before [newline] is '\r' and "\n" otherwise.
 */
fun Buffer.readUtf8Line(newline: Long): String = when {
    // The newline > 0 check keeps get() off index -1. For example, "ab\r\n" with newline 3 reads
    // "ab" and then skips 2 bytes.
    newline > 0 && get(newline - 1) == '\r'.code.toByte() -> {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(newline - 1)
        skip(2L)
        result
    }

    else -> {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8(newline)
        skip(1L)
        result
    }
}

/**
 * Walks the trie of [options] over the bytes of this buffer without consuming them and returns
 * the index of the matching option, or the last prefix match (-1 if there is none) when no
 * longer option matches. If the buffer runs out of bytes first, returns -2 when [serverParam]
 * is set.
 */
fun Buffer.select(options: Options, serverParam: Boolean): Int {
    // An empty buffer has no head and returns -2 when serverParam is set, otherwise -1.
    val headSegment = head ?: return if (serverParam) -2 else -1

    var segment: Segment? = headSegment
    var data: ByteArray = headSegment.data
    var pos: Int = headSegment.pos
    var limit: Int = headSegment.limit

    val trie: IntArray = options.trie
    var triePos = 0

    var prefixIndex = -1

    scan@
    while (true) {
        // Each trie node starts with a count and a prefix index. A prefix index of -1 keeps the
        // earlier prefix match.
        val scanOrSelect = trie[triePos++]
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        // Ran out of bytes.
        if (segment == null) break@scan

        val nextStep: Int

        if (scanOrSelect < 0) {
            // A negative count is a run of bytes that must all match.
            val trieLimit = scanOrSelect * -1 + triePos
            while (true) {
                // The mask gives 0..255, so bytes compare equal to the unsigned trie values.
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex

                val scanComplete = triePos == trieLimit
                if (pos == limit) {
                    // Advance to the next segment in the chain
                    segment = segment!!.next!!
                    pos = segment.pos
                    data = segment.data
                    limit = segment.limit
                    // The segments form a ring, so coming back to the head means every byte has
                    // been read.
                    if (segment === headSegment) {
                        // The bytes ran out in the middle of a scan run, so there is no complete
                        // match.
                        if (!scanComplete) break@scan
                        segment = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // A non-negative count is the number of bytes to choose the next step from.
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + scanOrSelect
            while (true) {
                if (triePos == selectLimit) return prefixIndex

                if (byte == trie[triePos]) {
                    // A select node lists its scanOrSelect bytes, followed by the same number of
                    // next steps. The step for a byte therefore sits scanOrSelect entries later.
                    nextStep = trie[triePos + scanOrSelect]
                    break
                }

                triePos++
            }

            if (pos == limit) {
                // Advance to the next segment in the chain
                segment = segment.next!!
                pos = segment.pos
                data = segment.data
                limit = segment.limit
                if (segment === headSegment) {
                    segment = null
                }
            }
        }

        // A non-negative step is the matched option index. A negative step is the negated trie
        // position of the next node.
        if (nextStep >= 0) return nextStep
        triePos = -nextStep
    }

    // This is reached only when the bytes ran out. serverParam reports -2 instead of the prefix
    // match.
    return if (serverParam) -2 else prefixIndex
}
