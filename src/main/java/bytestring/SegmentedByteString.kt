/*
 * Presents bytes spread over several arrays as one ByteString without joining them. directory
 * holds, for each segment, first its running end in logical positions, then its start index inside
 * that segment's array, so size is the last running end. Text, encoding and case methods flatten
 * the bytes through toByteArray first. Comparisons, byteAt, digest, hashCode and write walk the
 * segments in place.
 */
package bytestring

import util.DateFormatter
import java.nio.charset.Charset
import java.security.MessageDigest

internal class SegmentedByteString(
  @Transient @JvmField val segments: Array<ByteArray>,
  @Transient @JvmField val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {

  fun toByteString(): ByteString = ByteString(toByteArray())

  override fun toAsciiLowercase(): ByteString = toByteString().toAsciiLowercase()

  override fun toString(): String = toByteString().toString()

  /**
   * Java serialization writes a flat ByteString in place of this object.
   */
  private fun writeReplace(): Any = toByteString()

  override fun rangeEquals(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    // Out-of-range arguments give false instead of throwing; comparing against size - byteCount
    // avoids forming offset + byteCount, which could overflow Int.
    if (offset < 0 || offset > size - byteCount ||
      otherOffset < 0 || otherOffset > other.size - byteCount
    ) {
      return false
    }

    var segmentIndex = DateFormatter.segmentIndex(this, offset)
    var i = offset
    var otherOffset_ = otherOffset
    var byteCount_ = byteCount
    while (byteCount_ > 0) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset

      // Takes the rest of the request or the rest of this segment, whichever is shorter; with
      // directory [4, 12, 2, 0] and i = 3 in segment 0 that is min(byteCount, 4 + 0 - 3) = 1.
      val stepSize = minOf(byteCount_, segmentSize + segmentOffset - i)
      // Maps the logical position to an array index: the segment's start in its array plus the
      // distance past its running start, so with the same directory i = 5 in segment 1 gives 0 +
      // (5 - 4) = 1.
      val segmentPos = directory[segments.size + segmentIndex] + (i - segmentOffset)
      if (!arrayRangeEquals(segments[segmentIndex], segmentPos, other, otherOffset_, stepSize)) {
        return false
      }
      i += stepSize
      otherOffset_ += stepSize
      byteCount_ -= stepSize
      segmentIndex++
    }
    return true
  }

  override val size: Int
    get() = directory[segments.size - 1]

  override fun string(charset: Charset): String = toByteString().string(charset)

  override fun rangeEquals(
    other: ByteString,
    byteCount: Int,
  ): Boolean {
    // Fewer than byteCount bytes here gives false; each chunk is then handed to other.rangeEquals
    // at the same running offset.
    if (size - byteCount < 0) return false

    var segment = DateFormatter.segmentIndex(this, 0)
    var i = 0
    var otherOffset_ = 0
    var byteCount_ = byteCount
    while (byteCount_ > 0) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentSize = directory[segment] - segmentOffset
      val stepSize = minOf(byteCount_, segmentSize + segmentOffset - i)
      val segmentPos = directory[segments.size + segment] + (i - segmentOffset)
      if (!other.rangeEquals(otherOffset_, segments[segment], segmentPos, stepSize)) {
        return false
      }
      i += stepSize
      otherOffset_ += stepSize
      byteCount_ -= stepSize
      segment++
    }
    return true
  }

  override fun utf8(): String = toByteString().utf8()

  override fun base64(): String = toByteString().base64()

  /**
   * Copies each segment's used range in order; segmentPos holds the previous running end, so
   * segmentEnd - segmentPos is that segment's length.
   */
  fun toByteArray(): ByteArray {
    val result = ByteArray(size)
    val segmentDataLimit = segments.size
    var segmentDataPos = 0
    var segmentPos = 0
    var segmentBoundsPos = 0
    while (segmentBoundsPos < segmentDataLimit) {
      val segmentBegin = directory[segmentDataLimit + segmentBoundsPos]
      val segmentEnd = directory[segmentBoundsPos]
      val segmentSize = segmentEnd - segmentPos
      segments[segmentBoundsPos].copyInto(
        result,
        segmentDataPos,
        segmentBegin,
        segmentBegin + segmentSize
      )
      segmentDataPos += segmentSize
      segmentBoundsPos++
      segmentPos = segmentEnd
    }
    return result
  }

  override fun internalArray(): ByteArray = toByteArray()

  override fun byteAt(pos: Int): Byte {
    checkOffsetAndCount(size.toLong(), pos.toLong(), 1)

    val segmentIndex = DateFormatter.segmentIndex(this, pos)
    val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
    val segmentPos = directory[segments.size + segmentIndex] + (pos - segmentOffset)
    return segments[segmentIndex][segmentPos]
  }

  /**
   * Updates the digest with each segment range in order, which yields the digest of the joined
   * bytes without building them.
   */
  override fun digest(algorithm: String): ByteString {
    val digest = MessageDigest.getInstance(algorithm)
    val segmentDataLimit = segments.size
    var segmentBoundsPos = 0
    var segmentPos = 0
    while (segmentBoundsPos < segmentDataLimit) {
      val segmentBegin = directory[segmentDataLimit + segmentBoundsPos]
      val segmentEnd = directory[segmentBoundsPos]
      val segmentSize = segmentEnd - segmentPos
      digest.update(segments[segmentBoundsPos], segmentBegin, segmentSize)
      segmentBoundsPos++
      segmentPos = segmentEnd
    }

    return ByteString(digest.digest())
  }

  /**
   * Appends the first byteCount bytes as new segments that take this object's backing arrays with
   * shared = true and owner = false, then adds byteCount to buffer.size.
   */
  override fun write(buffer: Buffer2, byteCount: Int) {
    var segmentIndex = DateFormatter.segmentIndex(this, 0)
    var i = 0
    var byteCount_ = byteCount
    while (byteCount_ > 0) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset

      val stepSize = minOf(byteCount_, segmentSize + segmentOffset - i)
      val segmentPos = directory[segments.size + segmentIndex] + (i - segmentOffset)
      val segmentLimit = segmentPos + stepSize
      val segment = Segment(segments[segmentIndex], segmentPos, segmentLimit, shared = true, owner = false)
      // An empty buffer gets the segment as a one-element ring; otherwise it goes onto head.prev,
      // the ring's last segment.
      if (buffer.head == null) {
        segment.prev = segment
        segment.next = segment
        buffer.head = segment
      } else {
        buffer.head!!.prev!!.push(segment)
      }
      i += stepSize
      byteCount_ -= stepSize
      segmentIndex++
    }
    buffer.size += byteCount
  }

  override fun equals(other: Any?): Boolean = when {
    other === this -> true
    other is ByteString -> other.size == size && rangeEquals(other, size)
    else -> false
  }

  /**
   * hash caches the result with 0 meaning not yet computed, so content hashing to 0 is recomputed
   * each call; bytes fold as 31 * result + byte from 1, across segments in order.
   */
  override fun hashCode(): Int {
    var result = hash
    if (result != 0) return result

    result = 1

    val segmentCount = segments.size
    var segmentBoundsPos = 0
    var segmentPos = 0
    while (segmentBoundsPos < segmentCount) {
      val segmentBegin = directory[segmentCount + segmentBoundsPos]
      val segmentEnd = directory[segmentBoundsPos]
      val segmentSize = segmentEnd - segmentPos

      var segmentDataPos = segmentBegin
      val segmentDataLimit = segmentDataPos + segmentSize
      val segmentData = segments[segmentBoundsPos]
      while (segmentDataPos < segmentDataLimit) {
        result = 31 * result + segmentData[segmentDataPos]
        segmentDataPos += 1
      }
      segmentPos = segmentEnd
      segmentBoundsPos++
    }
    hash = result
    return result
  }
}
