package app.logging

import com.facebook.internal.instrument.InstrumentData
import java.io.File

/**
 * One crash report: built from a throwable (and stored with [send]) or read back from its file.
 * Its text is the report's JSON, as uploaded.
 */
class CrashReport private constructor(private val data: InstrumentData) : Comparable<CrashReport> {

    enum class Type(internal val instrumentType: InstrumentData.Type) {
        CrashReport(InstrumentData.Type.CrashReport),
    }

    constructor(throwable: Throwable, type: Type) : this(InstrumentData.Builder.build(throwable, type.instrumentType))

    constructor(file: File) : this(InstrumentData.Builder.load(file))

    fun isValid(): Boolean = data.isValid

    /** Stores the report in the report directory, to be uploaded later. */
    fun send() {
        data.save()
    }

    /** Deletes the stored report once it has been uploaded. */
    fun clear() {
        data.clear()
    }

    override fun compareTo(other: CrashReport): Int = data.compareTo(other.data)

    override fun toString(): String = data.toString()
}
