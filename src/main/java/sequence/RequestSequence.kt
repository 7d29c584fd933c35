package sequence

/** The running number of the 2FA requests sent in this process; each request takes the next one. */
object RequestSequence {
    var counter: Int = 0
}
