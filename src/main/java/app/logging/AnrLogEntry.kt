package app.logging

import com.facebook.internal.instrument.InstrumentData
import java.io.File

/** One ANR report: the system's short message and the main thread's stack, or one read back from its file. */
class AnrLogEntry private constructor(private val data: InstrumentData) : Comparable<AnrLogEntry> {

    constructor(cause: String?, stackTrace: String?) : this(InstrumentData.Builder.build(cause, stackTrace))

    constructor(file: File) : this(InstrumentData.Builder.load(file))

    fun isValid(): Boolean = data.isValid

    /** Stores the report in the report directory, to be uploaded later. */
    fun save() {
        data.save()
    }

    /** Deletes the stored report once it has been uploaded. */
    fun clear() {
        data.clear()
    }

    override fun compareTo(other: AnrLogEntry): Int = data.compareTo(other.data)

    override fun toString(): String = data.toString()
}
