package metadata.version

import metadata.base.VersionBase
import java.io.DataInputStream
import java.io.InputStream

/**
 * The argument array is copied, so later changes to the caller's array cannot alter this version.
 */
class BinaryVersion(vararg numbers: Int) : VersionBase(numbers.copyOf()) {

    companion object {

        val CURRENT = BinaryVersion(1, 0, 7)

        init {
            // an empty version is built once when the class is loaded; it is not kept
            BinaryVersion()
        }
    }

    object Reader2 {

        fun read(section: InputStream): BinaryVersion {
            val input: DataInputStream = DataInputStream(section)
            val N: Int = input.readInt()
            // Reads N more ints after the count; a count of zero or less yields an empty version.
            val result = (1..N).map { input.readInt() }
            val numbers = result.toIntArray()
            return BinaryVersion(*numbers)
        }
    }
}
