package d30

/** Gets the server time (epoch milliseconds as text), or the local time when the server gave none. */
fun interface HistoryAdapter {
    fun onResponse(serverTime: String)
}
