package va0

/** Kotlin's lambda base class under its short name. */
typealias q<R> = kotlin.jvm.internal.Lambda<R>
