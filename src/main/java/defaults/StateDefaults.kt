package defaults

/** Seed values of the screens' state flows. */
object StateDefaults {
    /** The pro trade screen's pair before one is chosen: no pair. */
    const val INITIAL: String = ""
}
